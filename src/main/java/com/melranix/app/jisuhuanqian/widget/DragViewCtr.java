/*
 * Puts a floating view on top of an activity's window and lets the user drag it, remembering where
 * it was dropped. The constructor inflates the layout, attaches it to the window's decor view and
 * records the screen size. showDragCallView then positions the view and installs the touch
 * handler, which moves the view, clamps it to the screen, reports short taps through
 * OnDragViewClickListener and saves the drop point in SharedPreferences. The constructor must run
 * before showDragCallView. canMove is read at show time and on each move event, and the listener
 * on each release, so both can be changed between calls.
 */
package com.melranix.app.jisuhuanqian.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.melranix.app.R;

public class DragViewCtr {


    private Context context;
    private int type;
    private ImageView image;
    /**
     * When false, showDragCallView pins the view at a fixed spot and ACTION_MOVE events are
     * ignored, but taps are still reported.
     */
    private boolean canMove = true;

    public boolean isCanMove() {
        return canMove;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public void setImageUrl(String imageUrl) {
        // Only strings starting with "http" are loaded; null, empty or any other value leaves the
        // image as it is.
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
            if (image != null && context != null) {
                Glide.with(context).load(imageUrl).into(image);
            }
        }
    }

    public interface OnDragViewClickListener {
        void onViewClicked();
    }

    private OnDragViewClickListener onDragViewClickListener;
    /**
     * 拖动的view
     */
    private View iv_drag;
    private RelativeLayout moneyView;
    /**
     * 屏幕宽高
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * Used both as a pixel distance and as a millisecond duration in the tap test on ACTION_UP.
     */
    private static final int MOVE_LENGH = 150;

    private SharedPreferences sp;

    public DragViewCtr(Activity context) {
        this.context = context;
        // 获得窗口宽高
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // These fields are never refreshed after construction, so the drag handler always clamps
        // against the size read here.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // 获取配置sharepreference
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);

        //加载拖拽view布局并显示
        ViewGroup root = (ViewGroup) context.getWindow().getDecorView();

        // Inflated with no parent and added straight to the decor view, so it floats over the
        // activity's content; moneyView is looked up inside it and becomes the view that is moved.
        final View moneyViewLayout = LayoutInflater.from(context).inflate(R.layout.draglayout, null);
        image = moneyViewLayout.findViewById(R.id.imageview_drag);

        root.addView(moneyViewLayout);
        moneyView = moneyViewLayout.findViewById(R.id.money_rl);
        iv_drag = moneyView;
    }


    public void showDragCallView() {
        iv_drag.setVisibility(View.VISIBLE);
        // 获取屏幕宽高(像素)
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        final int screenWidth = dm.widthPixels;
        final int screenHeight = dm.heightPixels;

        //设置控件的默认位置 屏幕底部
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measured with UNSPECIFIED specs so its natural size is known before it has been laid
        // out, which the default position below depends on.
        iv_drag.measure(width, height);

        final int iv_height = iv_drag.getMeasuredHeight();
        final int iv_width = iv_drag.getMeasuredWidth();
        int margin = 30;
        // Keys are "lastx"/"lasty" followed by the value of type. With no saved value, a 1080x1920
        // screen and a 200x200 view, the default is left 1080-200-30 = 850 and top 1920-200-50 =
        // 1670, near the bottom-right corner.
        int last_posx = sp.getInt("lastx" + type, screenWidth - iv_width - margin);
        int last_posy = sp.getInt("lasty" + type, screenHeight - iv_height - 50);

        // The casts assume the dragged view sits in a RelativeLayout; any other parent throws
        // ClassCastException. When moving is off, the saved position is ignored and the view goes
        // to the right edge at half the screen height, for example left 850 and top 960 with the
        // sizes above.
        if (!canMove) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_drag.getLayoutParams();
            params.leftMargin = screenWidth - iv_width - margin;
            params.topMargin = (screenHeight / 2);
            iv_drag.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_drag.getLayoutParams();
            params.leftMargin = last_posx;
            params.topMargin = last_posy;
            iv_drag.setLayoutParams(params);
        }
        // Returns true for every event, so the handler consumes the whole gesture and taps reach
        // the caller only through onDragViewClickListener.
        iv_drag.setOnTouchListener(new View.OnTouchListener() {
            private int clickX;
            private int clickY;
            private int startX;
            private int startY;
            private long downTime;
            private long upTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // Records the view's starting position for the tap test, and the raw screen
                    // point that the first move delta is measured from.
                    case MotionEvent.ACTION_DOWN:
                        clickX = iv_drag.getLeft();
                        clickY = iv_drag.getTop();

                        startX = (int) event.getRawX();
                        startY = (int) event.getRawY();

                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Each move applies only the change since the previous event, because
                        // startX/startY are reset to the current raw point after every step.
                        if (canMove) {
                            int newX = (int) event.getRawX();
                            int newY = (int) event.getRawY();
                            // 移动的偏移量
                            int dX = newX - startX;
                            int dY = newY - startY;
                            // 计算出新的left、top、right、bottom

                            int left = iv_drag.getLeft();
                            int right = iv_drag.getRight();
                            int top = iv_drag.getTop();
                            int bottom = iv_drag.getBottom();

                            top += dY;
                            bottom += dY;
                            left += dX;
                            right += dX;

                            // 判断上下左右边是否越界
                            if (left < 0) {
                                // Each edge that leaves the screen is pinned, and the opposite
                                // edge is rebuilt from the view's width or height; for example,
                                // left -20 with width 200 becomes left 0, right 200.
                                left = 0;
                                right = iv_drag.getWidth();
                            }
                            if (top < 0) {
                                top = 0;
                                bottom = iv_drag.getHeight();
                            }
                            if (right > DragViewCtr.this.screenWidth) {
                                right = DragViewCtr.this.screenWidth;
                                left = DragViewCtr.this.screenWidth - iv_drag.getWidth();
                            }
                            if (bottom > DragViewCtr.this.screenHeight) {
                                bottom = DragViewCtr.this.screenHeight;
                                top = DragViewCtr.this.screenHeight - iv_drag.getHeight();
                            }

                            // 重新确认控件在屏幕中的位置
                            iv_drag.layout(left, top, right, bottom);
                            // The margins follow, so the next layout pass keeps the view here.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_drag.getLayoutParams();
                            params.leftMargin = left;
                            params.topMargin = top;

                            // 更新开始移动时坐标
                            startX = (int) event.getRawX();
                            startY = (int) event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release counts as a tap only when the view moved less than 150 px on
                        // both axes since ACTION_DOWN and the press lasted under 150 ms. A 40 px
                        // shift released after 100 ms triggers onViewClicked; the same shift after
                        // 200 ms does not.
                        int stopX = iv_drag.getLeft();
                        int stopY = iv_drag.getTop();

                        upTime = System.currentTimeMillis();
                        if (Math.abs(stopX - clickX) < MOVE_LENGH && Math.abs(stopY - clickY) < MOVE_LENGH && upTime
                                - downTime < MOVE_LENGH) {
                            if (onDragViewClickListener != null) {
                                onDragViewClickListener.onViewClicked();
                            }
                        }

                        // The drop point is saved on every release, taps included, and commit()
                        // writes it before the handler returns; the next showDragCallView reads it
                        // back.
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putInt("lastx" + type, stopX);
                        edit.putInt("lasty" + type, stopY);
                        edit.commit();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    public void hideDragCallView() {
        // GONE takes the view out of layout; the touch handler and saved position stay in place
        // for the next showDragCallView.
        iv_drag.setVisibility(View.GONE);
    }

    public void setOnClickListener(OnDragViewClickListener onDragViewClickListener) {
        this.onDragViewClickListener = onDragViewClickListener;
    }
}
