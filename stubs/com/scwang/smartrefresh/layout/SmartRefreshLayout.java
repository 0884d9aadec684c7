/* Stand-in for SmartRefreshLayout (com.scwang.smartrefresh v1): a container whose first child is
 * the content. Pulling the content down past the header's height starts a refresh; pulling it up
 * at its end, or scrolling a RecyclerView content to its end, starts a load-more. autoRefresh()
 * and autoLoadmore() start them from code. The finish calls end the state and close the gap. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View mContent;
    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnRefreshLoadmoreListener mLoadmoreListener;
    private boolean mEnableRefresh = true;
    private boolean mRefreshing;
    private boolean mLoading;
    /** How far the content is moved: down (> 0) shows the header, up (< 0) the footer. */
    private int mOffset;
    private float mDownY;
    private boolean mDragging;
    private final int mTouchSlop;
    private final int mDefaultTrigger;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTrigger = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child becomes the content, and no child is taken as a header or
            // footer; the library also recognises a header and footer placed in XML.
            mContent = getChildAt(0);
            if (mContent instanceof RecyclerView) {
                ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                            autoLoadmore();
                        }
                    }
                });
            }
        }
    }

    /**
     * Takes only a ClassicsHeader, where the library takes any RefreshHeader.
     */
    public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header);
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(ClassicsFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer);
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        mRefreshListener = listener;
        mLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
        return this;
    }

    /** Starts a refresh as if pulled; false when refresh is off or a refresh or load is running. */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) {
            return false;
        }
        // The header jumps open and the listener runs at once; the library animates the header
        // open before its refreshing state begins.
        mRefreshing = true;
        if (mHeader != null) {
            mHeader.setText(ClassicsHeader.REFRESH_HEADER_REFRESHING);
        }
        moveTo(headerTrigger());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more; false without a load-more listener or while a refresh or load is running. */
    public boolean autoLoadmore() {
        if (mLoadmoreListener == null || mRefreshing || mLoading) {
            return false;
        }
        mLoading = true;
        if (mFooter != null) {
            mFooter.setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
        }
        moveTo(-footerTrigger());
        mLoadmoreListener.onLoadmore(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Goes straight back to the pull-down text with no delay; the library's ClassicsHeader
        // first shows its finish text and then animates closed.
        mRefreshing = false;
        if (mHeader != null) {
            mHeader.setText(ClassicsHeader.REFRESH_HEADER_PULLDOWN);
        }
        if (mOffset > 0) {
            moveTo(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        mLoading = false;
        if (mFooter != null) {
            mFooter.setText(ClassicsFooter.REFRESH_FOOTER_PULLUP);
        }
        if (mOffset < 0) {
            moveTo(0);
        }
        return this;
    }

    /** Nothing here marks the end of the data, so only the footer's text is set back. */
    @Override
    public RefreshLayout resetNoMoreData() {
        if (mFooter != null && !mLoading) {
            mFooter.setText(ClassicsFooter.REFRESH_FOOTER_PULLUP);
        }
        return this;
    }

    private int headerTrigger() {
        return mHeader != null && mHeader.getMeasuredHeight() > 0 ? mHeader.getMeasuredHeight() : mDefaultTrigger;
    }

    private int footerTrigger() {
        return mFooter != null && mFooter.getMeasuredHeight() > 0 ? mFooter.getMeasuredHeight() : mDefaultTrigger;
    }

    private boolean canPullDown() {
        return mEnableRefresh && !mRefreshing && !mLoading && mContent != null && !mContent.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mLoadmoreListener != null && !mRefreshing && !mLoading && mContent != null && !mContent.canScrollVertically(1);
    }

    private void moveTo(int offset) {
        // Offsets jump with no animation, unlike the library, which animates the content to each
        // new position.
        int delta = offset - mOffset;
        mOffset = offset;
        for (View child : new View[]{mContent, mHeader, mFooter}) {
            if (child != null) {
                child.offsetTopAndBottom(delta);
            }
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                mDragging = (dy > mTouchSlop && canPullDown()) || (dy < -mTouchSlop && canPullUp());
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = dy > 0 ? canPullDown() : canPullUp();
                }
                if (mDragging) {
                    // The content follows the finger at half speed, only in the direction that started the drag.
                    int offset = (int) (dy / 2);
                    // Half of the finger's travel is applied linearly here; the library damps the
                    // pull with a curve, so it grows ever slower.
                    moveTo(offset > 0 ? (canPullDown() ? offset : 0) : (canPullUp() ? offset : 0));
                    if (mHeader != null && mOffset > 0) {
                        mHeader.setText(mOffset >= headerTrigger() ? ClassicsHeader.REFRESH_HEADER_RELEASE : ClassicsHeader.REFRESH_HEADER_PULLDOWN);
                    }
                    if (mFooter != null && mOffset < 0) {
                        mFooter.setText(-mOffset >= footerTrigger() ? ClassicsFooter.REFRESH_FOOTER_RELEASE : ClassicsFooter.REFRESH_FOOTER_PULLUP);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int offset = mOffset;
                    moveTo(0);
                    if (offset >= headerTrigger()) {
                        autoRefresh();
                    } else if (-offset >= footerTrigger()) {
                        autoLoadmore();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mContent) {
                LayoutParams lp = child.getLayoutParams();
                child.measure(getChildMeasureSpec(widthMeasureSpec, padH, lp.width), getChildMeasureSpec(heightMeasureSpec, padV, lp.height));
                contentHeight = child.getMeasuredHeight();
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - padH), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(width, resolveSize(contentHeight + padV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int contentBottom = top;
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
            contentBottom = top + mContent.getMeasuredHeight();
        }
        if (mHeader != null) {
            mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            mFooter.layout(left, contentBottom, left + mFooter.getMeasuredWidth(), contentBottom + mFooter.getMeasuredHeight());
        }
    }
}
