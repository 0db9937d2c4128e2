// Stand-in for SmartRefreshLayout 1.x SpinnerStyle: how a header moves with the pull.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
