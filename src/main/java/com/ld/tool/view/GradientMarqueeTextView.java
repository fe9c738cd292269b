/*
 * Draws one line of text that, when wider than the view, scrolls left frame by frame and stops
 * once its end reaches the right edge. Gradient strips are painted over the edges to fade the
 * text. onDraw does the scrolling itself: it shifts xPos by speed and calls invalidate to request
 * the next frame while isScrolling holds. The gradient paints are built in a posted step, rebuilt
 * on size changes and released on detach. When scrolling ends, the listener is told and the
 * marquee disables itself until setMarqueeEnabled(true) is called.
 */
package com.ld.tool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.ld.common.R;
import com.ld.common.utils.DensityUtils;
import com.ld.common.utils.DeviceUtils;

public class GradientMarqueeTextView extends AppCompatTextView {

  /**
   * Horizontal draw offset of the text in pixels; it goes negative as the text moves left.
   */
  private float xPos = 0f;
  /**
   * Pixels moved per frame; init lowers it to 1.5 on emulators.
   */
  private float speed = 2f;
  private boolean isMarqueeEnabled = true;
  private boolean isScrolling = true;
  private Paint leftGradientPaint;
  private Paint rightGradientPaint;
  private MarqueeListener onMarqueeListener = null;

  private float gradientWidth = DensityUtils.dpToPx(10f);

  private String currentText = "";
  private float textWidth = 0F;

  public GradientMarqueeTextView(Context context) {
    this(context, null);
  }

  public GradientMarqueeTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public GradientMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    setTypeface(ResourcesCompat.getFont(getContext(), R.font.font_sans_400));
    setIncludeFontPadding(false);
    setMaxLines(1);
    setSingleLine(true);
    getPaint().setColor(getContext().getColor(R.color.color_text_black_4));
    getPaint().setTextSize(DensityUtils.spToPx(12f));
    if (DeviceUtils.INSTANCE.isEmulator()) {
      this.speed = 1.5f;
    }
    // Deferred with post because the right strip's position depends on getWidth(). onSizeChanged
    // also rebuilds both paints whenever a positive width arrives.
    post(() -> {
      initGradientTexture();
    });
  }

  private void initGradientTexture() {
    leftGradientPaint = new Paint();
    int colorWhite = getResources().getColor(R.color.white);
    LinearGradient leftGradient = new LinearGradient(0, 0, gradientWidth, 0,
        colorWhite, 0xFFFFFF,
        Shader.TileMode.CLAMP);
    leftGradientPaint.setShader(leftGradient);

    rightGradientPaint = new Paint();
    // The shader is placed in view coordinates at the right edge, so it only matches the width at
    // the time it was built.
    LinearGradient rightGradient = new LinearGradient(getWidth() - gradientWidth, 0, getWidth(), 0,
        0xFFFFFF, colorWhite,
        Shader.TileMode.CLAMP);
    rightGradientPaint.setShader(rightGradient);
    rightGradientPaint.setAntiAlias(true);
  }

  public boolean getMarqueeEnabled() {
    return this.isMarqueeEnabled;
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    this.isScrolling = false;
    this.onMarqueeListener = null;
    if (null != leftGradientPaint) {
      leftGradientPaint.reset();
    }
    leftGradientPaint = null;
    if (null != rightGradientPaint) {
      rightGradientPaint.reset();
    }
    rightGradientPaint = null;
  }

  @Override
  public void onDraw(Canvas canvas) {
    this.currentText = getText().toString();
    this.textWidth = getPaint().measureText(this.currentText);

    // Static branch: text that fits, or a disabled marquee, is drawn at the current xPos without
    // moving. For example, after scrolling finishes, xPos stays at getWidth() - textWidth, so the
    // tail remains right-aligned.
    if (this.textWidth <= getWidth() || !this.isMarqueeEnabled) {
      canvas.drawText(this.currentText, this.xPos, getBaseline(), getPaint());
      // Only the right fade is drawn here; it covers the overflow of text wider than the view when
      // the marquee is off.
      if (this.textWidth >= getWidth() && null != rightGradientPaint) {
        canvas.drawRect(getWidth() - gradientWidth, 0, getWidth(), getHeight(), rightGradientPaint);
      }
      return;
    }

    if(!TextUtils.isEmpty(currentText)) {
      canvas.drawText(this.currentText, this.xPos, getBaseline(), getPaint());

      if (null != leftGradientPaint) {
        canvas.drawRect(0, 0, gradientWidth, getHeight(), leftGradientPaint);
      }

      // Stop condition, for example: with width 200 and textWidth 300, speed 2 reaches xPos -100
      // after 50 frames. The text is pinned at 200 - 300 = -100 and the marquee switches itself
      // off.
      if (this.xPos + this.textWidth <= getWidth()) {
        this.isScrolling = false;
        this.isMarqueeEnabled = false;
        this.xPos = getWidth() - this.textWidth;
        if (null != onMarqueeListener) {
          onMarqueeListener.onScrollFinished();
        }
      } else if (null != rightGradientPaint) {
        canvas.drawRect(getWidth() - gradientWidth, 0, getWidth(), getHeight(), rightGradientPaint);
      }

      // After the stop above, isScrolling is false, so no further invalidate is requested and the
      // frame loop ends.
      if (this.isScrolling) {
        this.xPos -= this.speed;
        if (this.xPos < -this.textWidth) {
          this.xPos = getWidth();
        }
        invalidate();
      }
    }
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Skipped for zero width, since the right strip would then have no space inside the view.
    if (w > 0) {
      initGradientTexture();
    }
  }

  public void resetScroll() {
    // Restarts from the left edge. Scrolling resumes only if isMarqueeEnabled is still true,
    // because onDraw checks it first.
    this.xPos = 0f;
    this.isScrolling = true;
    invalidate();
  }

  public void setMarqueeEnabled(boolean enabled) {
    this.isMarqueeEnabled = enabled;
    this.isScrolling = enabled;
    invalidate();
  }

  public void setOnMarqueeListener(MarqueeListener listener) {
    // Only the first listener is kept; later calls are ignored until onDetachedFromWindow clears
    // it.
    if(null == this.onMarqueeListener) {
      this.onMarqueeListener = listener;
    }
  }

  public void setSpeed(float speed) {
    this.speed = speed;
  }

  public interface MarqueeListener {
    void onScrollFinished();
  }
}
