/*
 * Builds each pager page from an arguments bundle, so the system can recreate the fragment with
 * the same entry. The web view either loads the entry's link or renders the stored content, and
 * LinkWebViewClient reports loading back through onPageLoading and onPageLoaded to show or hide
 * the progress view. For the browser action, the pager's visibility hint and onResume together
 * decide when the page is truly in sight.
 */
package com.mivorio.dev327757.app310782;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One article of the pager: its title, date and a web view that shows the content or loads the
 * link, as the content action says. With OPEN_LINK_IN_BROWSER the page shows the content and the
 * browser opens the link the first time the page is the one in sight.
 */
public final class RSSContentFragment extends Fragment {

    boolean loading = false;
    private View progress;
    /**
     * Makes the browser open at most once per fragment instance.
     */
    private boolean browserOpened = false;

    /**
     * The action is stored as a Serializable. An enum comes back as the same constant, so the ==
     * comparisons further down hold.
     */
    public static RSSContentFragment newInstance(String title, String link, String content, String dateString, ContentAction contentAction) {
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("link", link);
        args.putString("content", content);
        args.putString("date", dateString);
        args.putSerializable("action", contentAction);
        final RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.rss_content, container, false);
        ((TextView) view.findViewById(R.id.rss_content_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.rss_content_date)).setText(args.getString("date"));
        progress = view.findViewById(R.id.rss_content_progress);

        final WebView webView = (WebView) view.findViewById(R.id.rss_content_web);
        // The client is given this fragment so that it can drive the progress view.
        webView.setWebViewClient(new LinkWebViewClient(this));
        if (args.getSerializable("action") == ContentAction.OPEN_LINK_IN_APP) {
            webView.loadUrl(args.getString("link"));
        } else {
            // Every action other than OPEN_LINK_IN_APP renders the stored content. The link serves
            // as base URL, so relative links and images in the content resolve against the entry's
            // page.
            webView.loadDataWithBaseURL(args.getString("link"), args.getString("content"), "text/html", "utf-8", null);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the current hint again once the fragment is resumed, because a pager may set the
        // hint earlier, while the isResumed check in setUserVisibleHint still fails.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // All four must hold: the page is in sight, the fragment is resumed so getActivity is
        // attached, the browser has not been opened yet, and the action is the browser action.
        if (isVisibleToUser && isResumed() && !browserOpened
                && getArguments().getSerializable("action") == ContentAction.OPEN_LINK_IN_BROWSER) {
            // Set before the call, so a missing browser does not make every later visibility
            // change try again.
            browserOpened = true;
            try {
                IntentHelper.openBrowser(getActivity(), getArguments().getString("link"));
            } catch (ActivityNotFoundException e) {
                // the content stays in sight
            }
        }
    }

    final void onPageLoading() {
        // progress is null until onCreateView runs, so a load event that comes earlier is ignored.
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    final void onPageLoaded() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
