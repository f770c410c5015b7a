// Stand-in for the pull-to-refresh library's ILoadingLayout (served only as apklib): the labels
// shown at the pulled end of a PullToRefreshBase.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void setLastUpdatedLabel(CharSequence label);

	void setPullLabel(CharSequence pullLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);
}
