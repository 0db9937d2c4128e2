/*
 * A themed button that paints its own background: XML attributes are read once into fields, and
 * createDrawable turns those fields into a fresh GradientDrawable for one view state. With the
 * selector attribute on, getSelector puts three such drawables into a StateListDrawable for the
 * pressed, disabled and default states; otherwise one drawable is used. The drawable built last
 * stays in a shared field, and setBgSolidColor edits that field directly. Enabled and pressed
 * changes also go to a lazily created XUIAlphaViewHelper when hasAlphaEffect allows it. After
 * setSolidColor, call setUseShape for the new color to show.
 */
package com.game.new3699game.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import com.game.new3699game.R;
import com.xuexiang.xui.widget.alpha.IAlphaViewHelper;
import com.xuexiang.xui.widget.alpha.XUIAlphaViewHelper;

public class SuperButton extends AppCompatButton {
    private int gravity;
    private int shape;
    private int solidColor;
    private int pressedColor;
    private int disabledColor;
    private int normalColor;
    private float cornerRadius;
    private float radiusTopLeft;
    private float radiusTopRight;
    private float radiusBottomLeft;
    private float radiusBottomRight;
    private int strokeWidth;
    private int strokeColor;
    private float dashWidth;
    private float dashGap;
    private int width;
    private int height;
    /**
     * Holds -1 when no gradient orientation attribute is given. Any other value switches
     * applyGradient from a solid fill to a gradient and makes setSelectorColor skip state colors.
     */
    private int orientationIndex;
    private int gradientCenterX;
    private int gradientCenterY;
    private int gradientRadius;
    private int startColor;
    private int centerColor;
    private int endColor;
    private int gradientType;
    private boolean useLevel;
    private boolean useSelector;
    /**
     * Holds the drawable that createDrawable built most recently, and each call replaces it. After
     * getSelector it points at the default-state drawable, which is the only one setBgSolidColor
     * can recolor.
     */
    private GradientDrawable drawable;
    /**
     * Set by init before initAttrs runs, because initAttrs and dpToPx read resources through it.
     */
    private Context context;
    /**
     * Read once per instance during field initialization, which runs before any constructor body,
     * so init can use it as the fallback for the solid and stroke colors.
     */
    private final int defaultColor = AppUtils.getSubjectColorInt();
    /**
     * Fallback for the normal, pressed and disabled colors. Because all three share it, leaving
     * both normal and pressed unset makes them equal, and that turns on hasAlphaEffect.
     */
    private int unsetColor = 0x20000000;
    private IAlphaViewHelper alphaViewHelper;

    /**
     * Passes null attributes, so every field takes its default from initAttrs.
     */
    public SuperButton(Context context) {
        super(context);
        init(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Converts dp to pixels and rounds to nearest by adding 0.5 before truncating. For example, 38
     * dp at density 2.75 gives 104.5 + 0.5 = 105 px.
     */
    private int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Reads every styling attribute by its position in the SuperButton styleable array and falls
     * back to the given defaults. The TypedArray is recycled only after all values are copied into
     * fields.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SuperButton);
        gravity = ta.getInt(15, 0);
        shape = ta.getInt(19, 0);
        solidColor = ta.getColor(22, defaultColor);
        pressedColor = ta.getColor(18, unsetColor);
        disabledColor = ta.getColor(16, unsetColor);
        normalColor = ta.getColor(17, unsetColor);
        cornerRadius = ta.getDimensionPixelSize(2, 0);
        radiusTopLeft = ta.getDimensionPixelSize(3, 0);
        radiusTopRight = ta.getDimensionPixelSize(4, 0);
        radiusBottomLeft = ta.getDimensionPixelSize(0, 0);
        radiusBottomRight = ta.getDimensionPixelSize(1, 0);
        strokeWidth = ta.getDimensionPixelSize(26, 0);
        dashWidth = ta.getDimensionPixelSize(25, 0);
        dashGap = ta.getDimensionPixelSize(24, 0);
        strokeColor = ta.getColor(23, defaultColor);
        width = ta.getDimensionPixelSize(21, 0);
        // Height falls back to 38 dp in pixels, so rectangles get an intrinsic height even without
        // the attribute; width falls back to 0.
        height = ta.getDimensionPixelSize(20, dpToPx(context, 38));
        orientationIndex = ta.getInt(11, -1);
        gradientCenterX = ta.getDimensionPixelSize(7, 0);
        gradientCenterY = ta.getDimensionPixelSize(8, 0);
        gradientRadius = ta.getDimensionPixelSize(10, 0);
        // Gradient colors default to -1, and applyGradient treats a centerColor of -1 as the
        // marker for a two-stop gradient.
        startColor = ta.getColor(12, -1);
        centerColor = ta.getColor(6, -1);
        endColor = ta.getColor(9, -1);
        gradientType = ta.getInt(13, 0);
        useLevel = ta.getBoolean(14, false);
        useSelector = ta.getBoolean(27, false);
        ta.recycle();
    }

    /**
     * Maps indices 0 to 7 to the eight GradientDrawable orientations in 45-degree steps; any other
     * index returns null.
     */
    private GradientDrawable.Orientation getOrientation(int index) {
        GradientDrawable.Orientation orientation = null;
        switch (index) {
            case 0:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 1:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
            case 2:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 3:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 4:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 5:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 6:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 7:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
        }
        return orientation;
    }

    /**
     * The full rebuild path, which setUseShape reuses. Passing state 0 matches none of
     * setSelectorColor's cases, so a single drawable keeps solidColor or the gradient.
     */
    private void applyDefaults() {
        setClickable(true);
        setBackground(useSelector ? getSelector() : createDrawable(0));
        applyGravity();
    }

    /**
     * Order matters: initAttrs needs context, and applyDefaults needs the fields that initAttrs
     * fills.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        initAttrs(attrs);
        applyDefaults();
    }

    /**
     * True when a gradient orientation is set or when the normal and pressed colors are equal,
     * including both left at unsetColor. It gates every call into the alpha helper.
     */
    private boolean hasAlphaEffect() {
        return hasSelectorState() || normalColor == pressedColor;
    }

    /**
     * Created on first use, so buttons that never pass hasAlphaEffect never build a helper.
     */
    private IAlphaViewHelper getAlphaViewHelper() {
        if (alphaViewHelper == null) {
            alphaViewHelper = new XUIAlphaViewHelper(this);
        }
        return alphaViewHelper;
    }

    /**
     * Checks only whether a gradient orientation was configured.
     */
    private boolean hasSelectorState() {
        return orientationIndex != -1;
    }

    /**
     * With the default dash width of 0, the stroke is a solid line.
     */
    private void applyStroke() {
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
    }

    /**
     * With an orientation set, builds a gradient from the start and end colors, adding a middle
     * stop when centerColor is not -1; without one, fills with solidColor. Only type 1 uses
     * gradientRadius, and unknown types leave the gradient type unchanged.
     */
    private void applyGradient() {
        if (hasSelectorState()) {
            drawable.setOrientation(getOrientation(orientationIndex));
            if (centerColor == -1) {
                drawable.setColors(new int[]{startColor, endColor});
            } else {
                drawable.setColors(new int[]{startColor, centerColor, endColor});
            }
            switch (gradientType) {
                case 0:
                    drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    break;
                case 1:
                    drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
                    drawable.setGradientRadius(gradientRadius);
                    break;
                case 2:
                    drawable.setGradientType(GradientDrawable.SWEEP_GRADIENT);
                    break;
            }
            drawable.setUseLevel(useLevel);
            // The center is applied only when both coordinates are nonzero, so a center of 0 on
            // either axis is ignored.
            if (gradientCenterX != 0 && gradientCenterY != 0) {
                drawable.setGradientCenter(gradientCenterX, gradientCenterY);
            }
        } else {
            drawable.setColor(solidColor);
        }
    }

    /**
     * Only rectangles get corners. A nonzero cornerRadius applies to all four corners. Otherwise
     * the per-corner values go in as x/y pairs in clockwise order from top-left, so radiusTopLeft
     * 8 with the rest at 0 rounds only that corner.
     */
    private void applyCornerRadius() {
        if (shape == 0) {
            if (cornerRadius != 0) {
                drawable.setCornerRadius(cornerRadius);
            } else {
                drawable.setCornerRadii(new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight,
                        radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft});
            }
        }
    }

    /**
     * Values 0 to 4 select centered, start, end, top or bottom alignment; other values keep the
     * view's existing gravity.
     */
    private void applyGravity() {
        switch (gravity) {
            case 0:
                setGravity(Gravity.CENTER);
                break;
            case 1:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
                break;
            case 2:
                setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
                break;
            case 3:
                setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                break;
            case 4:
                setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                break;
        }
    }

    private void applyShape() {
        switch (shape) {
            case 0:
                drawable.setShape(GradientDrawable.RECTANGLE);
                break;
            case 1:
                drawable.setShape(GradientDrawable.OVAL);
                break;
            case 2:
                drawable.setShape(GradientDrawable.LINE);
                break;
            case 3:
                drawable.setShape(GradientDrawable.RING);
                break;
        }
    }

    private void applySize() {
        // Only rectangles get an intrinsic size.
        if (shape == 0) {
            drawable.setSize(width, height);
        }
    }

    /**
     * Replaces the fill set by applyGradient with the color for one view state. It is skipped when
     * a gradient is configured, so the gradient colors stay. A negative state_enabled means not
     * enabled, as in StateListDrawable state sets; other values, such as 0, leave the fill
     * unchanged.
     */
    private void setSelectorColor(int state) {
        if (orientationIndex != -1) {
            return;
        }
        switch (state) {
            case android.R.attr.state_pressed:
                drawable.setColor(pressedColor);
                break;
            case android.R.attr.state_enabled:
                drawable.setColor(normalColor);
                break;
            case -android.R.attr.state_enabled:
                drawable.setColor(disabledColor);
                break;
        }
    }

    /**
     * Builds one background from the current fields, stores it in the drawable field and returns
     * it. setSelectorColor runs last so its state color replaces the fill from applyGradient.
     */
    public GradientDrawable createDrawable(int state) {
        drawable = new GradientDrawable();
        applyShape();
        applyGradient();
        applySize();
        applyStroke();
        applyCornerRadius();
        setSelectorColor(state);
        return drawable;
    }

    /**
     * StateListDrawable uses the first entry that matches. Pressed-and-enabled is therefore tested
     * before disabled, and the empty state set catches every other state. The default entry is
     * built last, which leaves the drawable field pointing at it.
     */
    public StateListDrawable getSelector() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, createDrawable(android.R.attr.state_pressed));
        drawable.addState(new int[]{-android.R.attr.state_enabled}, createDrawable(-android.R.attr.state_enabled));
        drawable.addState(new int[]{}, createDrawable(android.R.attr.state_enabled));
        return drawable;
    }

    /**
     * Only stores the color for the next rebuild; the visible background does not change until
     * setUseShape or another createDrawable or getSelector call.
     */
    public SuperButton setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    /**
     * Recolors only the drawable built last and leaves solidColor unchanged, so a later rebuild
     * restores the stored color.
     */
    public void setBgSolidColor(int color) {
        drawable.setColor(color);
    }

    /**
     * 设置是否在禁用时更改透明度。
     */
    public void setChangeAlphaWhenDisable(boolean changeAlpha) {
        // Ignored unless hasAlphaEffect holds at call time.
        if (hasAlphaEffect()) {
            getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlpha);
        }
    }

    /**
     * 设置是否在按下时更改透明度。
     */
    public void setChangeAlphaWhenPress(boolean changeAlpha) {
        if (hasAlphaEffect()) {
            getAlphaViewHelper().setChangeAlphaWhenPress(changeAlpha);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The superclass runs first, so the view's enabled state is already updated when the
        // helper is told.
        super.setEnabled(enabled);
        if (hasAlphaEffect()) {
            getAlphaViewHelper().onEnabledChanged(this, enabled);
        }
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (hasAlphaEffect()) {
            getAlphaViewHelper().onPressedChanged(this, pressed);
        }
    }

    /**
     * Rebuilds the background and reapplies gravity from the current fields. Call it after
     * setSolidColor.
     */
    public void setUseShape() {
        applyDefaults();
    }
}
