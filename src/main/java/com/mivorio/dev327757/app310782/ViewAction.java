/*
 * Single-method callback that performs some action on a given View.
 */
package com.mivorio.dev327757.app310782;

import android.view.View;

public interface ViewAction {
    void onViewAction(View view);
}
