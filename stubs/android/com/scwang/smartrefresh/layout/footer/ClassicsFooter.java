// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (com.scwang.smartrefresh.layout.footer): only
// the footer texts, which SmartRefreshLayout shows while loading more and when done.
package com.scwang.smartrefresh.layout.footer;

public final class ClassicsFooter {
    public static String REFRESH_FOOTER_LOADING = "Loading...";
    public static String REFRESH_FOOTER_FINISH = "Load finished";

    private ClassicsFooter() {
    }
}
