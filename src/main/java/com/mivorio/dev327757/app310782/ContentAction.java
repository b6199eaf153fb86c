/*
 * Three constants for how entry content is shown: as RSS content, or as a link in the app or the
 * browser.
 */
package com.mivorio.dev327757.app310782;

public enum ContentAction {
    SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER
}
