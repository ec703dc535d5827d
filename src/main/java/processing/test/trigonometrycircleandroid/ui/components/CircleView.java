/*
 * Draws an interactive trigonometric circle, or a Cartesian graph of the same functions, on a
 * SurfaceView and reports the formatted values of the current angle to a listener. When the
 * surface is created, setupAllUnchangable builds colors, paints, label images and HTML fragments,
 * and then a CircleThread starts rendering in a loop. On each frame the loop first runs setup() if
 * needSetup is set; setup() derives sizes from the canvas and renders two background bitmaps. It
 * then advances the angle if animating, runs calculate() if needCalculate is set (function values,
 * their texts and pixel positions), and finally calls drawing(). Setters and onTouchEvent run on
 * the UI thread and only change fields and raise those two flags, which the render thread picks up
 * on its next frame. setup() needs the paints made by setupAllUnchangable, and drawing() needs the
 * fields that calculate() fills.
 */
package processing.test.trigonometrycircleandroid.ui.components;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import processing.test.trigonometrycircleandroid.R;
import processing.test.trigonometrycircleandroid.Utils;

/**
 * Nearly all state lives in fields that the UI thread writes (setters, touch handling) and the
 * render thread reads. The needSetup and needCalculate flags tell the render loop which stage to
 * redo, and the view registers itself as its own SurfaceHolder callback.
 */
@SuppressWarnings("ALL")
public class CircleView extends SurfaceView implements SurfaceHolder.Callback {

    private final String LOG_TAG = "CircleView";

    /**
     * Space in pixels that setup() leaves out of the drawing area. paddingTop is used when the
     * canvas is portrait or square, and paddingLeft when it is landscape; the two are never
     * applied together.
     */
    private int paddingLeft = 0;
    private int paddingTop = 0;

    /**
     * Filled from color resources in setupAllUnchangable. Besides feeding the paints, these ints
     * are written in decimal into the HTML font tags built there.
     */
    private int colorBg;
    private int colorNormalText;
    private int colorHypotenuse;
    private int colorSin;
    private int colorCos;
    private int colorTg;
    private int colorCtg;
    private int colorSec;
    private int colorCosec;
    private int colorAlpha;
    private int colorTriangleSquare;
    private int colorPointTarget;
    private int colorCenterPoint;
    private int colorCenterPointPressed;

    /**
     * Current angle in radians, shared by the touch handler, the animation step, calculate() and
     * drawing(). When it snaps to a basic angle, calculate() may overwrite it with an exact table
     * value.
     */
    private float angleRadian = 30;

    /**
     * Circle radius in pixels, set in setup() to 0.76 of maxRadius; almost every other size and
     * stroke width is a fraction of it. Example: a maxRadius of 540 gives 410.4.
     */
    float radiusCircle;
    private float radiusCircleLabelImages;
    private float radiusCircleLabelTexts;
    private float widthOfStrokeRadius;
    private float widthOfStrokeAxises;
    private float widthProjectionStroke;
    private float widthProjectionStrokeBg;
    private float widthProjectionLinesStroke;
    private float widthArcStroke;
    private float widthPointTargetStroke;
    private float quadrantTextXY;
    /**
     * Pixels per function unit on the Cartesian graph, half of radiusCircle. With radiusCircle
     * 410.4 this is 205.2, so the grid lines for ±1 and ±2 sit 205.2 and 410.4 px from the x axis.
     */
    float cartesianUnit;

    /**
     * Integer text sizes derived from maxRadius in setup(); the worked numbers are given there.
     */
    int fontSizeQuadrant;
    int fontSizeValues;
    int fontSizeAxisNames;
    int fontSizeAxisValues;
    int fontSizeArcValue;
    int fontSizeArcValue1_4;

    /**
     * Sizes, offsets and radius multiples, all recomputed from radiusCircle in setup() so the
     * figure scales with the canvas. Names ending in 0_85, 1_2 and so on carry their factor.
     */
    float sizeSinCosAxis;
    float sizeTgCtgAxis;
    float angleLableSize;
    float angleLableSizeHalf;
    float angleLableSize0_9;
    float controlPointSize;
    float pointSize;
    float centerPointSize;
    float secCosecCornerSize;
    float sinLableY;
    float cosLableX;
    float tgLableY;
    float secCosecValueMargin;
    /**
     * Offsets, in multiples of the "0" glyph height, for the two text lines of the sec and cosec
     * labels. The Q12 pair places them above the radius in the upper half of the circle, and the
     * Q34 pair below it in the lower half.
     */
    private int secCosecLine1Q12Margin;
    private int secCosecLine2Q12Margin;
    private int secCosecLine1Q34Margin;
    private int secCosecLine2Q34Margin;
    private float radiusCircleBut;
    float radiusCircle0_85;
    float radiusCircle0_9;
    float radiusCircle1_2;
    float radiusCircle1_3;
    int circleLabelImagesWidth;
    int circleLabelImagesHeight;

    /**
     * Radius R chosen by the user. It only scales the printed values: lengths by R and the
     * triangle area by R squared. At exactly 1 the "R·" prefix is dropped and the unscaled strings
     * are used.
     */
    float radius;

    /**
     * Default paint used for bitmaps and for the small tick rectangles on the circle and on the x
     * axis.
     */
    private Paint paint;
    private Paint styleCircle;
    private Paint styleCircleText;
    private Paint styleCartesianXAxisText;
    private Paint styleQuadrantText;
    private Paint styleCenterButtonFill;
    private Paint styleCenterButtonStroke;
    private Paint styleCenterButtonPressed;
    private Paint styleSinAxis;
    private Paint styleCosAxis;
    private Paint styleTgAxis;
    private Paint styleCtgAxis;
    private Paint styleSinLabels;
    private Paint styleCosLabels;
    private Paint styleCtgLabels;
    private Paint styleTgLabels;
    private Paint styleSinAxisName;
    private Paint styleCosAxisName;
    private Paint styleTgAxisName;
    private Paint styleCtgAxisName;
    private Paint styleCosecStroke;
    private Paint styleCosecStrokeBg;
    private Paint styleCosecFill;
    private Paint styleSecStroke;
    private Paint styleSecStrokeBg;
    private Paint styleSecFill;
    private Paint styleProjectionLines;
    private Paint styleBaseTriangle;
    private Paint styleSinStroke;
    private Paint styleSinStrokeBg;
    private Paint styleSinFill;
    private Paint styleSinValue;
    private Paint styleCosStroke;
    private Paint styleCosStrokeBg;
    private Paint styleCosFill;
    private Paint styleCosValue;
    private Paint styleTgStroke;
    private Paint styleTgStrokeBg;
    private Paint styleTgFill;
    private Paint styleTgValue;
    private Paint styleTgValue2;
    private Paint styleCtgStroke;
    private Paint styleCtgStrokeBg;
    private Paint styleCtgFill;
    private Paint styleCtgValue;
    private Paint styleSecValue;
    private Paint styleCosecValue;
    private Paint styleArcStroke;
    private Paint styleArcValue;
    private Paint styleArcLabelValue;
    private Paint stylePointTargetFill;
    private Paint stylePointTargetStroke;
    private Paint styleCenterPoint;
    private Paint styleArcLabel;
    private Paint styleHypotenuse;
    private Paint styleSecAxisName;
    private Paint styleCosecAxisName;

    /**
     * Scratch paths reset before each use in drawing(), so they are allocated once rather than on
     * every frame.
     */
    private final Path path;
    private final Path pathArc;

    private final Context cntxt;
    private final SurfaceHolder mSurfaceHolder;

    /**
     * The context must be an Activity, because setup() casts it to post label updates to the UI
     * thread.
     */
    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        cntxt = context;

        path = new Path();
        pathArc = new Path();

        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this); //вызовы callback'а которые описаны ниже - это методы интерфейса Surfaceholder.Callback которые необходимо определить. Это событие изменения поверхности, ее создания/разрушения
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT); //настройка прозрачности
    }

    /**
     * Requests setup so that the center, the area and both backgrounds are recomputed with the new
     * padding on the next frame.
     */
    public void setPaddings(int paddingLeft, int paddingTop) {
        Log.i("MY", "setPaddings" + paddingLeft + ", " + this);
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        needSetup = true;
    }

    /**
     * Current display mode, one of the three constants below. Until it holds one of them,
     * calculate() fills no pixel positions and drawing() draws no figure.
     */
    private int mode;
    public static final int MODE_POLAR_PROJECTIONS = 1;
    public static final int MODE_POLAR_TANGENTES = 2;
    public static final int MODE_CARTESIAN = 3;

    public int getMode() {
        return mode;
    }

    /**
     * Setup is requested even though both backgrounds already exist, because setup() ends by
     * forcing calculate(), which fills the pixel positions in the scale of the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        needSetup = true;
    }

    public float getAngleRadian() {
        return angleRadian;
    }

    public void setAngleRadian(float angleRadian) {
        // A typed angle or the two-finger tune may leave 0..TWO_PI, which drawing() assumes; it is
        // wrapped into that range as the animation does. TWO_PI itself stays, shown as 360°.
        if (angleRadian < 0 || angleRadian > TWO_PI) {
            // Example: -0.5 % TWO_PI is -0.5, and adding TWO_PI gives about 5.783; an input of 7.0
            // becomes about 0.717.
            angleRadian %= TWO_PI;
            if (angleRadian < 0) angleRadian += TWO_PI;
        }
        this.angleRadian = angleRadian;
        // The render thread recomputes values and positions on its next frame.
        needCalculate = true;
    }

    public float getRadius() {
        return radius;
    }

    /**
     * Setup is needed because setup() rewrites the function-name labels with or without the "R·"
     * prefix and shows the new radius in the values3 view.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        needSetup = true;
    }

    /**
     * Every show* setter below requests setup, not just a redraw. The Cartesian curves are baked
     * into the background bitmap during setup, and the polar labels depend on showLabels.
     */
    private boolean showSin = true;
    public boolean isShowSin() {
        return showSin;
    }

    public void setShowSin(boolean showSin) {
        this.showSin = showSin;
        needSetup = true;
    }

    private boolean showCos = true;
    public boolean isShowCos() {
        return showCos;
    }

    public void setShowCos(boolean showCos) {
        this.showCos = showCos;
        needSetup = true;
    }

    private boolean showTg = true;
    public boolean isShowTg() {
        return showTg;
    }

    public void setShowTg(boolean showTg) {
        this.showTg = showTg;
        needSetup = true;
    }

    private boolean showCtg = true;
    public boolean isShowCtg() {
        return showCtg;
    }

    public void setShowCtg(boolean showCtg) {
        this.showCtg = showCtg;
        needSetup = true;
    }

    private boolean showSec = true;
    public boolean isShowSec() {
        return showSec;
    }

    public void setShowSec(boolean showSec) {
        this.showSec = showSec;
        needSetup = true;
    }

    private boolean showCosec = true;
    public boolean isShowCosec() {
        return showCosec;
    }

    public void setShowCosec(boolean showCosec) {
        this.showCosec = showCosec;
        needSetup = true;
    }

    private boolean showArcLength = true;
    public boolean isShowArcLength() {
        return showArcLength;
    }

    public void setShowArcLength(boolean showArcLength) {
        this.showArcLength = showArcLength;
        needSetup = true;
    }

    private boolean showLabels = true;
    public boolean isShowLabels() {
        return showLabels;
    }

    public void setShowLabels(boolean showLabels) {
        this.showLabels = showLabels;
        needSetup = true;
    }

    /**
     * No flag is raised here; the change applies at the next calculate(), which runs on the next
     * angle change or setup.
     */
    private boolean snapToBasicAngles = true;
    public boolean isSnapToBasicAngles() {
        return snapToBasicAngles;
    }

    public void setSnapToBasicAngles(boolean snapToBasicAngles) {
        this.snapToBasicAngles = snapToBasicAngles;
    }

    private boolean showBgImage = false;

    public boolean isShowBgImage() {
        return showBgImage;
    }

    public void setShowBgImage(boolean showBgImage) {
        this.showBgImage = showBgImage;
        needSetup = true;
    }

    protected boolean needCalculate = false;
    /**
     * Public and polled by the render thread. While it is true, each frame adds 0.01 rad and
     * forces calculate(); a two-finger gesture clears it and reports that to the listener.
     */
    public boolean animate = false;
    private boolean showMinSec = false;
    private boolean calculateMoreDigits = false;

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public boolean isShowMinSec() {
        return showMinSec;
    }

    public void setShowMinSec(boolean showMinSec) {
        this.showMinSec = showMinSec;
        // The angle's text is made in calculate().
        needCalculate = true;
    }

    /**
     * No recalculation is requested here, so the longer strings first appear at the next
     * calculate().
     */
    public void setCalculateMoreDigits(boolean calculateMoreDigits) {
        this.calculateMoreDigits = calculateMoreDigits;
    }

    /**
     * True from the moment a second finger lands until the next single-pointer ACTION_UP. While it
     * is set, one-finger moves do not change the angle and a release does not count as a button
     * press.
     */
    boolean precise = false;

    private CircleThread circleThread;

    /**
     * Runs each time the surface is created: paints and fragments are rebuilt and a fresh render
     * thread is started. surfaceChanged, which Android calls after surfaceCreated, sets needSetup,
     * so the new paints get their sizes before the first drawing.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        setupAllUnchangable();
        circleThread = new CircleThread(mSurfaceHolder, this);
        circleThread.setRunning(true);
        circleThread.start();
    }

    /**
     * A size or format change only flags setup; the render thread measures the new canvas itself.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        needSetup = true;
    }

    /**
     * Stops the loop and waits for the thread to finish its current frame, so no canvas stays
     * locked once the surface is gone. An interrupt during the wait is ignored and the reference
     * is dropped anyway.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        circleThread.setRunning(false);
        try {
            circleThread.join();
        } catch (InterruptedException e) {
        }
        circleThread = null;
    }

    /**
     * Inner (non-static) thread, so it reads and writes the outer view's fields directly; the
     * circleView reference appears only in log output.
     */
    public class CircleThread extends Thread {

        private final SurfaceHolder mSurfaceHolder;
        private final CircleView circleView;
        private boolean running;
        Canvas canvas;

        CircleThread(SurfaceHolder holder, CircleView circleView) {
            mSurfaceHolder = holder;
            this.circleView = circleView;
            running = false;
            Log.i("MY", "CircleThread CREATE: " + circleView);
        }

        void setRunning(boolean b) {
            running = b;
        }

        /**
         * Loops until setRunning(false) is called. lockCanvas can return null while the surface is
         * not ready, and then the frame is skipped. The stages run in a fixed order: setup comes
         * before calculate, because setup raises needCalculate and calculate relies on the sizes
         * that setup sets. An exception from a frame is discarded and the loop continues, and the
         * finally block still posts any canvas it locked.
         */
        @Override
        public final void run() {
            while (running) {
                canvas = null;
                try {
                    canvas = mSurfaceHolder.lockCanvas();
                    synchronized (mSurfaceHolder) {
                        if (canvas != null) {
                            if (needSetup) {
                                Log.i("MY", "THREAD NEED SETUP:" + paddingLeft + ", " + circleView);
                                setup(canvas);
                            }
                            if (animate) {
                                // Adds 0.01 rad per frame. Subtracting TWO_PI on overflow keeps
                                // the angle in 0..TWO_PI; for example, 6.29 becomes about 0.0068.
                                angleRadian += 0.01;
                                if (angleRadian >= TWO_PI) {
                                    angleRadian -= TWO_PI;
                                }

                                needCalculate = true;
                            }
                            if (needCalculate) {
                                calculate();
                            }
                            // drawing() does not clear the canvas; in both modes its first step
                            // paints a full-size background bitmap over the previous frame.
                            drawing(canvas);
                        }
                    }
                } catch (Exception e) {
                } finally {
                    if (canvas != null) {
                        mSurfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

    /**
     * Starts true so the first frame sizes everything, and is cleared only at the end of setup().
     */
    public boolean needSetup = true;
    int canvasWidth;
    int canvasHeight;

    /**
     * Canvas-sized images rendered once per setup(). The polar one holds the background picture,
     * the circle, the quadrant numerals and the angle labels. The Cartesian one holds the
     * background picture, the grid, the scale labels and the function curves. drawing() copies one
     * of them on each frame.
     */
    Bitmap polarBackgroundBitmap;
    Canvas polarBackgroundCanvas;
    Bitmap cartesianBackgroundBitmap;
    Canvas cartesianBackgroundCanvas;

    final String emptyText = "";

    /**
     * maxRadius is half the smaller side of the drawing area. areaWidth and areaHeight are the
     * canvas size minus the padding on the chosen side, and centerX, centerY mark the middle of
     * that area in canvas pixels.
     */
    float maxRadius;
    int areaWidth;
    int areaHeight;

    float centerX;
    float centerY;

    final String alphaChar = "\u0251"; //Latin alpha

    /**
     * HTML fragments built in setupAllUnchangable. Each open* string starts a font tag in one
     * function's color, and lineBreak closes the tag and breaks the line, so every row of a value
     * column carries its own color.
     */
    String openSin;
    String openCos;
    String openTg;
    String openCtg;
    String openSec;
    String openCosec;
    String openTriangle;
    String openAlpha;
    String lineBreak;
    String closeFont;

    /**
     * Scratch strings reused while setupAllUnchangable builds the exact-value tables.
     */
    String precPart1 = "";
    String precPart2 = "";
    String precPart3 = "";
    String precPart4 = "";
    String precPart5 = "";
    String precPart6 = "";
    String precPart7 = "";

    /**
     * Exact-value columns for the fifteen basic angles other than 0. drawing() chooses one by
     * comparing angleDegree exactly, which matches only after calculate() has snapped the angle.
     */
    Spanned htmlPrecValues1Angle30;
    Spanned htmlPrecValues1Angle45;
    Spanned htmlPrecValues1Angle60;
    Spanned htmlPrecValues1Angle90;
    Spanned htmlPrecValues1Angle120;
    Spanned htmlPrecValues1Angle135;
    Spanned htmlPrecValues1Angle150;
    Spanned htmlPrecValues1Angle180;
    Spanned htmlPrecValues1Angle210;
    Spanned htmlPrecValues1Angle225;
    Spanned htmlPrecValues1Angle240;
    Spanned htmlPrecValues1Angle270;
    Spanned htmlPrecValues1Angle300;
    Spanned htmlPrecValues1Angle315;
    Spanned htmlPrecValues1Angle330;

    Spanned htmlPrecValues2Angle30;
    Spanned htmlPrecValues2Angle45;
    Spanned htmlPrecValues2Angle60;
    Spanned htmlPrecValues2Angle90;
    Spanned htmlPrecValues2Angle120;
    Spanned htmlPrecValues2Angle135;
    Spanned htmlPrecValues2Angle150;
    Spanned htmlPrecValues2Angle180;
    Spanned htmlPrecValues2Angle210;
    Spanned htmlPrecValues2Angle225;
    Spanned htmlPrecValues2Angle240;
    Spanned htmlPrecValues2Angle270;
    Spanned htmlPrecValues2Angle300;
    Spanned htmlPrecValues2Angle315;
    Spanned htmlPrecValues2Angle330;

    /**
     * Fallback columns for angles that have no exact table.
     */
    Spanned htmlPrecValues1AngleOther;
    Spanned htmlPrecValues2AngleOther;

    /**
     * Spanned texts last chosen or built by drawing() and passed to the listener.
     */
    Spanned htmlPrecValues1;
    Spanned htmlPrecValues2;
    Spanned htmlSigns1;
    Spanned htmlSigns2;

    /**
     * Prebuilt minus-sign columns, one per range of angle: the open quadrants and the 180 and 270
     * degree boundaries each have their own entry.
     */
    Spanned htmlSigns1_0_90;
    Spanned htmlSigns1_90_180;
    Spanned htmlSigns1_180;
    Spanned htmlSigns1_180_270;
    Spanned htmlSigns1_270;
    Spanned htmlSigns1_270_360;

    Spanned htmlSigns2_0_90;
    Spanned htmlSigns2_90_180;
    Spanned htmlSigns2_180;
    Spanned htmlSigns2_180_270;
    Spanned htmlSigns2_270;
    Spanned htmlSigns2_270_360;

    Spanned htmlValues1;
    Spanned htmlValues2;

    /**
     * angleDegree mirrors angleRadian in degrees; angleDegreeHalf turns the arc label onto the
     * bisector of the angle.
     */
    float angleDegree;
    float angleDegreeHalf;

    /**
     * Values of the current angle from calculate(): sine, cosine, tangent, cotangent, secant,
     * cosecant, and s, the area of the triangle formed by the center, the point and its foot on
     * the x axis.
     */
    float sn;
    float csn;
    float tg;
    float ctg;
    float sc;
    float csc;
    float s;

    /**
     * Display texts. The *ValText strings hold absolute values rounded to two decimals, with the
     * sign kept apart in the *Sign strings. *Radius* strings are multiplied by the radius, and
     * *MoreDigits strings are unrounded. "ind" replaces any value above 1e6 in magnitude.
     */
    String snValText;
    String csnValText;
    String tgValTextShort;
    String ctgValTextShort;
    String scValTextShort;
    String cscValTextShort;
    String sValText;
    String sinSign;
    String cosSign;
    String tgSign;
    String ctgSign;
    String scSign;
    String cscSign;
    String snValRadiusText;
    String csnValRadiusText;
    String tgValRadiusTextShort;
    String ctgValRadiusTextShort;
    String scValRadiusTextShort;
    String cscValRadiusTextShort;
    String sValRadiusText;
    String snValTextMoreDigits;
    String csnValTextMoreDigits;
    String tgValTextShortMoreDigits;
    String ctgValTextShortMoreDigits;
    String scValTextShortMoreDigits;
    String cscValTextShortMoreDigits;
    String sValTextMoreDigits;

    /**
     * Positions in pixels relative to the circle center, with y growing downward, so a positive
     * sine gives a negative pointY. pointX1_1 and pointY1_1 lie 8% further out on the same ray.
     */
    float pointX; //small control points positions
    float pointY;
    float pointX1_1;
    float pointY1_1;
    float pointTgY;
    float pointCtgX;
    float cscL; //cosec scaled to pixels
    float scL; //sec scaled to pixels
    /**
     * Offset of the arc-length label: the point at 1.061 radii on the bisector of the angle.
     */
    float dxArcText;
    float dyArcText;

    /**
     * Angle and arc texts; arcNameText comes from a string resource.
     */
    String angleRadianValText;
    String angleDegreeValText;
    String angleDegreeValTextMoreDigits;
    String arcLengthValText;
    String arcLengthValTextOnCircle;
    String arcNameText;
    float angleRadianHalf;
    float cosAngleRadianHalf;
    float sinAngleRadianHalf;
    float radiusCircle1_061;
    float radiusCircle1_03;

    /**
     * Heights of the "0" glyph measured in setup(). Rect.top of text bounds is negative above the
     * baseline, so -top is the glyph height and -top/2 half of it, used to center text on a line.
     */
    private int quadrantTextHalfHeight;
    private Rect boundsQuadrantText;
    private Rect boundsLabelsText;
    private Rect boundsCosAxisNameText;
    private Rect boundsValues;

    private int valuesHeight;
    private int valuesHalfHeight;
    /**
     * Gap in pixels between a sec or cosec bar and the radius it runs along.
     */
    final float marginSecCosec = 4.0f;

    private int labelsTextHeight;
    private int axisNameTextHeight;
    private int axisNameTextHalfHeight;

    /**
     * Float constants keep all angle arithmetic and comparisons in float. HALF_PI, PI and PI*1.5f
     * are the values drawing() compares for equality.
     */
    private final float PI = 3.14159265358979323846f;
    private final float QUARTER_PI = 0.7853981633974483096156608458198757f;
    private final float HALF_PI = PI / 2;
    private final float TWO_PI = 2 * PI;

    /**
     * Rounds to two decimals with Math.round, which rounds halves upward. Examples: 0.8660254
     * becomes 86.60254, then 87, then 0.87; -0.125 becomes -12.5, then -12, then -0.12.
     */
    final float roundTo(float num) {
        long rounded = Math.round((double) (num * 100));
        return rounded / 100f;
    }

    /**
     * Working values for splitting degrees into minutes and seconds in calculate().
     */
    float fractionPart, fractionPartInMinutes, minutesIntegerPart, minutesFractionPart, minutesFractionPartInSeconds;
    int integerPart;
    float roundedAngleDegree;
    int minutes = (int) fractionPartInMinutes;
    int seconds = (int) minutesFractionPartInSeconds;

    Bitmap imgRad0;
    Bitmap imgRad1;
    Bitmap imgRad2;
    Bitmap imgRad3;
    Bitmap imgRad4;
    Bitmap imgRad5;
    Bitmap imgRad6;
    Bitmap imgRad7;
    Bitmap imgRad8;
    Bitmap imgRad9;
    Bitmap imgRad10;
    Bitmap imgRad11;

    /**
     * Holds the twelve angle label images. The slots start out null and are filled in
     * setupAllUnchangable, with slot i belonging to anglesDegree[i].
     */
    final Bitmap[] imgRads = {imgRad0, imgRad1, imgRad2, imgRad3, imgRad4, imgRad5, imgRad6, imgRad7, imgRad8, imgRad9, imgRad10, imgRad11};
    /**
     * The sixteen snap targets in degrees, parallel to anglesRadianFull, so index i gives both
     * forms of the same angle.
     */
    final int[] anglesDegreeFull = {0, 30, 45, 60, 90, 120, 135, 150, 180, 210, 225, 240, 270, 300, 315, 330};
    final int anglesDegreeFullLength = anglesDegreeFull.length;
    final float[] anglesRadianFull = {0.0f, 0.5235988f, 0.7853982f, 1.0471976f, 1.5707964f,
            2.0943952f, 2.3561945f, 2.617994f, 3.1415927f, 3.6651917f,
            3.926991f, 4.1887903f, 4.712389f, 5.235988f, 5.4977875f, 5.759587f};

    /**
     * The twelve labeled angles. They leave out 0, 90, 180 and 270 because the axes already mark
     * those.
     */
    final int[] anglesDegree = {30, 45, 60, 120, 135, 150, 210, 225, 240, 300, 315, 330};
    final float[] anglesRadian = {0.5235988f, 0.7853982f, 1.0471976f, 2.0943952f, 2.3561945f, 2.617994f,
            3.6651917f, 3.926991f, 4.1887903f, 5.235988f, 5.4977875f, 5.759587f};
    final int anglesRadianLength = anglesRadian.length;

    final float[] cosAnglesRadian = {(float) Math.cos(anglesRadian[0]), (float) Math.cos(anglesRadian[1]), (float) Math.cos(anglesRadian[2]), (float) Math.cos(anglesRadian[3]), (float) Math.cos(anglesRadian[4]), (float) Math.cos(anglesRadian[5]), (float) Math.cos(anglesRadian[6]), (float) Math.cos(anglesRadian[7]), (float) Math.cos(anglesRadian[8]), (float) Math.cos(anglesRadian[9]), (float) Math.cos(anglesRadian[10]), (float) Math.cos(anglesRadian[11])};
    final int cosAnglesRadianLength = cosAnglesRadian.length;
    final float[] sinAnglesRadian = {(float) Math.sin(anglesRadian[0]), (float) Math.sin(anglesRadian[1]), (float) Math.sin(anglesRadian[2]), (float) Math.sin(anglesRadian[3]), (float) Math.sin(PI), (float) Math.sin(anglesRadian[5]), (float) Math.sin(anglesRadian[6]), (float) Math.sin(15.707963943481445), (float) Math.sin(anglesRadian[8]), (float) Math.sin(anglesRadian[9]), (float) Math.sin(anglesRadian[10]), (float) Math.sin(anglesRadian[11])};

    /**
     * Derives every size from the canvas and the paddings, pushes the name labels to the UI, sets
     * stroke widths and text sizes on the paints made by setupAllUnchangable, and renders both
     * background bitmaps. It runs on the render thread while needSetup is set and must follow
     * setupAllUnchangable, because it only resizes the paints that method creates.
     */
    public void setup(Canvas canvas) {

        sPref = cntxt.getSharedPreferences("sPref", Context.MODE_PRIVATE);
        ( (Activity)cntxt ).runOnUiThread(new Runnable() {
            // Runs on the UI thread, because setup() runs on the render thread and views may only
            // be changed from the UI thread. The TextViews are found through the parent view, and
            // any that are absent are skipped.
            public void run() {
                // Evaluated when the runnable runs, so it uses the radius current at that moment;
                // the colors go into the font tags as decimal ints.
                String radiusPrefix = (radius == 1) ? "" : "<font color='" + colorHypotenuse + "'>R</font><font color='" + colorNormalText + "'>\u00b7</font>";
                TextView functionNames1 = ((View) getParent()).findViewById(R.id.functionNames1);
                TextView functionNames2 = ((View) getParent()).findViewById(R.id.functionNames2);
                TextView values3 = ((View) getParent()).findViewById(R.id.values3);
                if (functionNames1 != null) {
                    functionNames1.setText(fromHtml(
                            radiusPrefix + openSin + "SIN" + lineBreak +
                                    radiusPrefix + openCos + "COS" + lineBreak +
                                    radiusPrefix + openTg + "TG" + lineBreak +
                                    radiusPrefix + openCtg + "CTG" + closeFont));
                }
                if (functionNames2 != null) {
                    functionNames2.setText(fromHtml(
                            radiusPrefix + openSec + "SEC" + lineBreak +
                                    radiusPrefix + openCosec + "COSEC" + lineBreak +
                                    openTriangle + "S\u25b2" + lineBreak +

                                    openAlpha + alphaChar + lineBreak +
                                    openAlpha + "L" + closeFont));
                }
                if (values3 != null) {
                    // String concatenation prints the float form, so a radius of 2 shows as "2.0".
                    values3.setText(radius + "");
                }
            }
        });



        canvasWidth = canvas.getWidth();
        canvasHeight = canvas.getHeight();
        // Portrait or square canvases lose paddingTop at the top, and landscape ones lose
        // paddingLeft at the left; the center moves by half the padding. Example: a 1080x1920
        // canvas with paddingTop 400 gives a center of (540, 1160) and an area of 1080x1520.
        if (canvasWidth <= canvasHeight) {
            centerX = canvasWidth / 2;
            centerY = (canvasHeight + paddingTop) / 2;
            areaWidth = canvasWidth;
            areaHeight = canvasHeight - paddingTop;
        } else {
            centerX = (canvasWidth + paddingLeft) / 2;
            centerY = canvasHeight / 2;
            areaWidth = canvasWidth - paddingLeft;
            areaHeight = canvasHeight;
        }
        Log.i("MY", "SETUP:" + paddingLeft + " " + paddingTop);

        // Half the smaller side of the area, using integer division first: a 1080x1520 area gives
        // 540.
        maxRadius = (areaWidth > areaHeight) ? areaHeight / 2 : areaWidth / 2;

        radiusCircle = maxRadius * 0.76f;

        radiusCircleLabelImages = radiusCircle * 0.95f;
        radiusCircleLabelTexts = radiusCircle * 1.05f;


        widthOfStrokeRadius = radiusCircle * 0.05f; //width stroke of the circle
        widthOfStrokeAxises = radiusCircle * 0.01f; //width stroke of the axes
        widthProjectionStroke = radiusCircle * 0.015f; //Sin, Cos projections.
        widthProjectionStrokeBg = widthProjectionStroke / 2; //Sin, Cos projections.
        widthProjectionLinesStroke = radiusCircle * 0.005f;
        widthArcStroke = radiusCircle * 0.03f;
        widthPointTargetStroke = radiusCircle * 0.01f;
        quadrantTextXY = radiusCircle * 0.4f;
        cartesianUnit = radiusCircle / 2;

        // Radians per pixel across the area, used by the Cartesian drag: 6.2832 / 1080 is about
        // 0.00582.
        widthAngleFactor = TWO_PI / areaWidth;

        // The cast applies before the division, so a maxRadius of 540 gives a base of 49.
        // Truncating each product then gives sizes of 98, 44, 39, 29, 34 and 47.
        int fontSizeBase = ((int) maxRadius / 11);
        fontSizeQuadrant = fontSizeBase * 2;
        fontSizeValues = (int) (fontSizeBase * 0.9);
        fontSizeAxisNames = (int) (fontSizeBase * 0.8);
        fontSizeAxisValues = (int) (fontSizeBase * 0.6);
        fontSizeArcValue = (int) (fontSizeBase * 0.7);
        fontSizeArcValue1_4 = (int) (fontSizeArcValue * 1.4);

        sizeSinCosAxis = radiusCircle * 1.08f;
        sizeTgCtgAxis = radiusCircle * 1.20f;

        angleLableSize = radiusCircle / 5.0f;
        angleLableSizeHalf = angleLableSize / 2;
        angleLableSize0_9 = angleLableSize * 0.9f;
        controlPointSize = radiusCircle / 10.0f;
        pointSize = radiusCircle / 40.0f; //small points on the circle and sin cos
        centerPointSize = radiusCircle / 60.0f;
        secCosecCornerSize = radiusCircle / 20.0f;

        sinLableY = -radiusCircle * 1.19f;
        cosLableX = radiusCircle * 1.1f;
        tgLableY = -radiusCircle * 1.2f;

        secCosecValueMargin = radiusCircle / 25.0f; //горизонтальная разбежка

        radiusCircleBut = radiusCircle * 0.17f;
        radiusCircle0_85 = radiusCircle * 0.85f; //граничные радиусы черных меток SIN, COS
        radiusCircle0_9 = radiusCircle * 0.9f; //граничные радиусы черных меток SIN, COS
        radiusCircle1_03 = radiusCircle * 1.03f;
        radiusCircle1_061 = radiusCircle * 1.061f;
        radiusCircle1_2 = radiusCircle * 1.20f;
        radiusCircle1_3 = radiusCircle * 1.30f;

        // Integer arithmetic: a radiusCircle of 410.4 gives a width of 41 and a height of (41 / 3)
        // * 4 = 52.
        circleLabelImagesWidth = (int) radiusCircle / 10;
        circleLabelImagesHeight = (circleLabelImagesWidth / 3) * 4;


        // The paints already exist from setupAllUnchangable; only the size-dependent settings are
        // applied here.
        styleCircle.setStrokeWidth(widthOfStrokeRadius);

        styleCircleText.setTextSize(fontSizeAxisValues);
        Rect boundsCircleText = new Rect();
        // Measured on "0" to get the height of the small labels, which later offsets the flipped
        // labels and the Cartesian labels.
        styleCircleText.getTextBounds("0", 0, 1, boundsCircleText);

        styleCartesianXAxisText.setTextSize(fontSizeAxisValues);

        styleQuadrantText.setTextSize(fontSizeQuadrant);
        boundsQuadrantText = new Rect();
        styleQuadrantText.getTextBounds("0", 0, 1, boundsQuadrantText);
        // Half the glyph height, added to y so the quadrant numerals are vertically centered on
        // their spot.
        quadrantTextHalfHeight = -boundsQuadrantText.top / 2;

        styleCenterButtonStroke.setStrokeWidth(widthOfStrokeAxises);
        styleSinAxis.setStrokeWidth(widthOfStrokeAxises);
        styleCosAxis.setStrokeWidth(widthOfStrokeAxises);
        styleTgAxis.setStrokeWidth(widthOfStrokeAxises);
        styleCtgAxis.setStrokeWidth(widthOfStrokeAxises);

        styleSinLabels.setTextSize(fontSizeAxisValues);
        boundsLabelsText = new Rect();
        styleSinLabels.getTextBounds("0", 0, 1, boundsLabelsText);
        labelsTextHeight = -boundsLabelsText.top;
        // In the upper half the two lines sit 3 and 1 glyph heights above the point; in the lower
        // half they sit 2 and 4 heights below it, measured in the rotated frame that drawing()
        // uses.
        secCosecLine1Q12Margin = -labelsTextHeight * 3;
        secCosecLine2Q12Margin = -labelsTextHeight;
        secCosecLine1Q34Margin = labelsTextHeight * 2;
        secCosecLine2Q34Margin = labelsTextHeight * 4;

        styleCosLabels.setTextSize(fontSizeAxisValues);
        styleCtgLabels.setTextSize(fontSizeAxisValues);
        styleTgLabels.setTextSize(fontSizeAxisValues);


        styleSinAxisName.setTextSize(fontSizeAxisNames);
        styleCosAxisName.setTextSize(fontSizeAxisNames);
        boundsCosAxisNameText = new Rect();
        styleCosAxisName.getTextBounds("0", 0, 1, boundsCosAxisNameText);
        axisNameTextHeight = -boundsCosAxisNameText.top;
        axisNameTextHalfHeight = axisNameTextHeight / 2;

        styleTgAxisName.setTextSize(fontSizeAxisNames);
        styleCtgAxisName.setTextSize(fontSizeAxisNames);

        styleCosecStroke.setStrokeWidth(widthProjectionStroke);
        styleSecStroke.setStrokeWidth(widthProjectionStroke);
        styleSecStrokeBg.setStrokeWidth(widthProjectionStrokeBg);
        styleProjectionLines.setStrokeWidth(widthProjectionLinesStroke);
        styleSinStroke.setStrokeWidth(widthProjectionStroke);
        styleSinStrokeBg.setStrokeWidth(widthProjectionStrokeBg);

        styleSinValue.setTextSize(fontSizeValues);
        styleCosStroke.setStrokeWidth(widthProjectionStroke);
        styleCosStrokeBg.setStrokeWidth(widthProjectionStrokeBg);

        styleCosValue.setTextSize(fontSizeValues);
        styleTgStroke.setStrokeWidth(widthProjectionStroke);
        styleTgStrokeBg.setStrokeWidth(widthProjectionStrokeBg);

        styleTgValue.setTextSize(fontSizeValues);
        styleTgValue2.setTextSize(fontSizeValues);

        styleCtgStroke.setStrokeWidth(widthProjectionStroke);
        styleCtgStrokeBg.setStrokeWidth(widthProjectionStrokeBg);


        styleCtgValue.setTextSize(fontSizeValues);

        styleSecValue.setTextSize(fontSizeAxisNames);
        styleCosecValue.setTextSize(fontSizeAxisNames);

        boundsValues = new Rect();
        // The sin, cos, tg and ctg value paints share fontSizeValues, so one measurement on the
        // ctg paint serves all of them.
        styleCtgValue.getTextBounds("0", 0, 1, boundsValues);
        valuesHalfHeight = -boundsValues.top / 2;
        valuesHeight = -boundsValues.top;

        styleArcStroke.setStrokeWidth(widthArcStroke);
        styleArcValue.setTextSize(fontSizeArcValue);
        styleArcLabelValue.setTextSize(fontSizeArcValue);

        stylePointTargetStroke.setStrokeWidth(widthPointTargetStroke);
        styleArcLabel.setStrokeWidth(widthArcStroke);
        styleHypotenuse.setStrokeWidth(widthPointTargetStroke);
        styleSecAxisName.setTextSize(fontSizeAxisNames);
        styleCosecAxisName.setTextSize(fontSizeAxisNames);


        // The background picture is decoded again on every setup().
        Bitmap bg = BitmapFactory.decodeResource(getResources(), R.drawable.bg6);
        Rect rect;
        float rectW, rectH;
        // scale the background to cover the canvas at a 16:9 aspect ratio
        if (((float) canvasWidth / canvasHeight) >= 1.778) {
            rectW = canvasWidth;
            rectH = canvasWidth / 1.778f;
        } else {
            // Example: a 1080x1920 canvas has a ratio of 0.5625, so the picture becomes 3413x1920,
            // anchored at the top-left, and its right part falls outside the canvas.
            rectH = canvasHeight;
            rectW = canvasHeight * 1.778f;
        }
        rect = new Rect(0, 0, (int)rectW, (int)rectH);

        // Canvas-sized so that drawing() can copy it at (-centerX, -centerY) after moving the
        // origin to the center.
        polarBackgroundBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        polarBackgroundCanvas = new Canvas(polarBackgroundBitmap);
        polarBackgroundCanvas.drawBitmap(bg, null, rect, null);
        // From here on, polar coordinates are relative to the center, with y pointing down.
        polarBackgroundCanvas.translate(centerX, centerY);
        polarBackgroundCanvas.drawCircle(0, 0, radiusCircle, styleCircle);
        polarBackgroundCanvas.drawText("I", quadrantTextXY, -quadrantTextXY + quadrantTextHalfHeight, styleQuadrantText);
        polarBackgroundCanvas.drawText("II", -quadrantTextXY, -quadrantTextXY + quadrantTextHalfHeight, styleQuadrantText);
        polarBackgroundCanvas.drawText("III", -quadrantTextXY, quadrantTextXY + quadrantTextHalfHeight, styleQuadrantText);
        polarBackgroundCanvas.drawText("IV", quadrantTextXY, quadrantTextXY + quadrantTextHalfHeight, styleQuadrantText);
        // Rectangles for one label image: r1 hangs below the local origin and r2 sits above it, so
        // the image lands inside the rim both unflipped and after the 180 degree flip.
        Rect r1 = new Rect(-circleLabelImagesWidth / 2, 0, circleLabelImagesWidth / 2, circleLabelImagesHeight);
        Rect r2 = new Rect(-circleLabelImagesWidth / 2, -circleLabelImagesHeight, circleLabelImagesWidth / 2, 0);
        if(showLabels) {
            // For each labeled angle the canvas is rotated so that local "up" points along the
            // angle's ray; rotate turns clockwise, so 30° needs +60. The origin is then moved out
            // to the rim, the image position and the text position in turn. Every move is undone
            // in reverse order, so each pass starts from the unrotated center.
            for (int i = 0; i < anglesRadianLength; i++) {
                polarBackgroundCanvas.rotate(-anglesDegree[i] + 90);
                polarBackgroundCanvas.translate(0, -radiusCircle);
                // Small 4 px tick across the circle stroke at the angle.
                polarBackgroundCanvas.drawRect(-2, -widthOfStrokeRadius / 2, 2, widthOfStrokeRadius / 2, paint);
                polarBackgroundCanvas.translate(0, radiusCircle);
                polarBackgroundCanvas.translate(0, -radiusCircleLabelImages);
                // In the lower half, local "up" points downward on screen, so the image and the
                // text are turned 180 degrees to stay upright.
                if (Math.sin(anglesRadian[i]) > 0) {
                    polarBackgroundCanvas.drawBitmap(imgRads[i], null, r1, paint);
                } else {
                    polarBackgroundCanvas.rotate(180);
                    polarBackgroundCanvas.drawBitmap(imgRads[i], null, r2, paint);
                    polarBackgroundCanvas.rotate(-180);
                }

                polarBackgroundCanvas.translate(0, radiusCircleLabelImages);

                polarBackgroundCanvas.translate(0, -radiusCircleLabelTexts);
                if (Math.sin(anglesRadian[i]) > 0) {
                    polarBackgroundCanvas.drawText(anglesDegree[i] + "\u00b0", 0, 0, styleCircleText);
                } else {
                    polarBackgroundCanvas.rotate(180);
                    // After the flip, the baseline is shifted by the glyph height so the text sits
                    // on the same side of its radius as in the upper half.
                    polarBackgroundCanvas.drawText(anglesDegree[i] + "\u00b0", 0, -boundsCircleText.top, styleCircleText);
                    polarBackgroundCanvas.rotate(-180);
                }
                polarBackgroundCanvas.translate(0, radiusCircleLabelTexts);
                polarBackgroundCanvas.rotate(anglesDegree[i] - 90);
            }
            // Scale marks: ±1 at the ends of the sin and cos axes, and 0 and ±1 along the
            // cotangent line y = -R and the tangent line x = R.
            polarBackgroundCanvas.drawText("1", 2, -radiusCircle + labelsTextHeight + widthOfStrokeRadius, styleSinLabels);
            polarBackgroundCanvas.drawText("-1", 2, radiusCircle - widthOfStrokeRadius, styleSinLabels);
            polarBackgroundCanvas.drawText("1", radiusCircle - widthOfStrokeRadius - 2, -3, styleCosLabels);
            polarBackgroundCanvas.drawText("-1", -radiusCircle + widthOfStrokeRadius + 2, -3, styleCosLabels);
            polarBackgroundCanvas.drawText("0", -2, -radiusCircle - widthOfStrokeRadius, styleCtgLabels);
            polarBackgroundCanvas.drawText("-1", -radiusCircle, -radiusCircle - widthOfStrokeRadius, styleCtgLabels);
            polarBackgroundCanvas.drawText("1", radiusCircle - 2, -radiusCircle - 2, styleCtgLabels);
            polarBackgroundCanvas.drawText("0", radiusCircle + widthOfStrokeRadius / 2 + 2, -3, styleTgLabels);
            polarBackgroundCanvas.drawText("-1", radiusCircle + widthOfStrokeRadius / 2 + 2, radiusCircle, styleTgLabels);
            polarBackgroundCanvas.drawText("1", radiusCircle + 2, -radiusCircle - 2, styleTgLabels);

        }

        // The Cartesian x axis maps angles 0..TWO_PI onto the area width from left to right, so
        // the three vertical lines at quarter widths mark 90, 180 and 270 degrees.
        cartesianBackgroundBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        cartesianBackgroundCanvas = new Canvas(cartesianBackgroundBitmap);
        cartesianBackgroundCanvas.drawBitmap(bg, null, rect, null);
        cartesianBackgroundCanvas.translate(centerX, centerY);
        cartesianBackgroundCanvas.drawLine(-areaWidth / 2, 0, areaWidth / 2, 0, styleCircle);

        // The vertical axis at angle 0, on the left edge of the area.
        cartesianBackgroundCanvas.drawLine(-areaWidth / 2, -areaHeight / 2, -areaWidth / 2, areaHeight / 2, styleHypotenuse);

        // Quadrant numerals over the middle of each quarter; with a width of 1080, integer math
        // puts them at -405, -135, 135 and 405.
        cartesianBackgroundCanvas.drawText("I", -areaWidth * 3 / 8, -areaHeight / 2.5f, styleQuadrantText);
        cartesianBackgroundCanvas.drawText("II", -areaWidth / 8, -areaHeight / 2.5f, styleQuadrantText);
        cartesianBackgroundCanvas.drawText("III", areaWidth / 8, -areaHeight / 2.5f, styleQuadrantText);
        cartesianBackgroundCanvas.drawText("IV", areaWidth * 3 / 8, -areaHeight / 2.5f, styleQuadrantText);

        cartesianBackgroundCanvas.drawLine(-areaWidth / 4, -areaHeight / 2, -areaWidth / 4, areaHeight / 2, styleProjectionLines);
        cartesianBackgroundCanvas.drawLine(0, -areaHeight / 2, 0, areaHeight / 2, styleProjectionLines);
        cartesianBackgroundCanvas.drawLine(areaWidth / 4, -areaHeight / 2, areaWidth / 4, areaHeight / 2, styleProjectionLines);

        if(showLabels) {

            // Grid lines at ±1 and ±2 function units; negative y is up on screen.
            cartesianBackgroundCanvas.drawLine(-areaWidth / 2, cartesianUnit, areaWidth / 2, cartesianUnit, styleProjectionLines);
            cartesianBackgroundCanvas.drawLine(-areaWidth / 2, cartesianUnit * 2, areaWidth / 2, cartesianUnit * 2, styleProjectionLines);
            cartesianBackgroundCanvas.drawLine(-areaWidth / 2, -cartesianUnit, areaWidth / 2, -cartesianUnit, styleProjectionLines);
            cartesianBackgroundCanvas.drawLine(-areaWidth / 2, -cartesianUnit * 2, areaWidth / 2, -cartesianUnit * 2, styleProjectionLines);

            // Right-aligned scale numbers. Bounds top is negative, so subtracting twice its value
            // moves the numbers two glyph heights right of the left edge.
            cartesianBackgroundCanvas.drawText("-1", -areaWidth / 2 - boundsCircleText.top * 2, cartesianUnit + boundsCircleText.top, styleCartesianXAxisText);
            cartesianBackgroundCanvas.drawText("-2", -areaWidth / 2 - boundsCircleText.top * 2, cartesianUnit * 2 + boundsCircleText.top, styleCartesianXAxisText);
            cartesianBackgroundCanvas.drawText("1", -areaWidth / 2 - boundsCircleText.top * 2, -cartesianUnit + boundsCircleText.top, styleCartesianXAxisText);
            cartesianBackgroundCanvas.drawText("2", -areaWidth / 2 - boundsCircleText.top * 2, -cartesianUnit * 2 + boundsCircleText.top, styleCartesianXAxisText);
            cartesianBackgroundCanvas.drawText("0", -areaWidth / 2 - boundsCircleText.top * 2, boundsCircleText.top * -2, styleCartesianXAxisText);

            for (int i = 0; i < anglesRadian.length; i++) {
                // Example: a width of 1080 and 30° (0.5236 rad) give 1080 / 6.2832 * 0.5236 - 540
                // = -450.
                float xForCommonUsedAngle = areaWidth / TWO_PI * anglesRadian[i] - areaWidth / 2;
                cartesianBackgroundCanvas.drawRect(xForCommonUsedAngle - 2, -widthOfStrokeRadius / 2, xForCommonUsedAngle + 2, widthOfStrokeRadius / 2, paint);
                cartesianBackgroundCanvas.translate(xForCommonUsedAngle, 0);

                // Rotated a quarter turn so the degree text runs vertically beside its tick.
                cartesianBackgroundCanvas.rotate(-90);
                cartesianBackgroundCanvas.drawText(anglesDegree[i] + "\u00b0", boundsCircleText.top, -boundsCircleText.top / 2, styleCartesianXAxisText);
                cartesianBackgroundCanvas.rotate(90);

                cartesianBackgroundCanvas.translate(-xForCommonUsedAngle, 0);

                // The label image sits one and a half image heights above the axis, at the same x.
                cartesianBackgroundCanvas.translate(xForCommonUsedAngle, -r1.height()*1.5f);
                cartesianBackgroundCanvas.drawBitmap(imgRads[i], null, r1, paint);
                cartesianBackgroundCanvas.translate(-xForCommonUsedAngle, r1.height()*1.5f);
            }
        }

        // The curves are drawn as 72 straight segments of 5 degrees each across the width, which
        // is 15 px per step at a width of 1080.
        int steps = 72;
        float angThis, angNext, xThis, xNext;
        float step = (float)areaWidth/steps;

        for(int i = 0; i < steps; i++){
            xThis = step *i - areaWidth/2;
            xNext = step*(i+1) - areaWidth/2;

            // The curves are sampled at the angle minus PI while x still starts from angle 0. For
            // sin, cos, sec and cosec that shift flips the sign, which is exactly what screen y
            // (growing downward) needs, so their values are used as they are. tg and ctg repeat
            // every PI, so the shift changes nothing and their values are negated explicitly.
            // Example at the x for 90°: sin(-PI/2) * unit = -unit, one unit above the axis.
            angThis = TWO_PI*i/steps - PI;
            angNext = TWO_PI*(i+1)/steps - PI;

            if (showCosec){
                float cscThis, cscNext;
                cscThis = 1 / (float)Math.sin(angThis) * cartesianUnit;
                cscNext = 1 / (float)Math.sin(angNext) * cartesianUnit;
                cartesianBackgroundCanvas.drawLine(xThis, cscThis, xNext, cscNext, styleCosecStroke);
            }
            if (showSec){
                float secThis, secNext;
                secThis = 1 / (float)Math.cos(angThis) * cartesianUnit;
                secNext = 1 / (float)Math.cos(angNext) * cartesianUnit;
                cartesianBackgroundCanvas.drawLine(xThis, secThis, xNext, secNext, styleSecStroke);
            }
            if (showCtg) {
                float ctgThis, ctgNext;
                ctgThis = 1 / (float) Math.tan(angThis) * cartesianUnit;
                ctgNext = 1 / (float) Math.tan(angNext) * cartesianUnit;

                cartesianBackgroundCanvas.drawLine(xThis, -ctgThis, xNext, -ctgNext, styleCtgStroke);
            }
            if (showTg) {
                float tanThis, tanNext;
                tanThis = (float)Math.tan(angThis) * cartesianUnit;
                tanNext = (float)Math.tan(angNext) * cartesianUnit;

                cartesianBackgroundCanvas.drawLine(xThis, -tanThis, xNext, -tanNext, styleTgStroke);
            }
            if (showCos) {
                float cosThis, cosNext;
                cosThis = (float)Math.cos(angThis) * cartesianUnit;
                cosNext = (float)Math.cos(angNext) * cartesianUnit;

                cartesianBackgroundCanvas.drawLine(xThis, cosThis, xNext, cosNext, styleCosStroke);
            }
            if (showSin) {
                float sinThis, sinNext;
                sinThis = (float)Math.sin(angThis) * cartesianUnit;
                sinNext = (float)Math.sin(angNext) * cartesianUnit;
                cartesianBackgroundCanvas.drawLine(xThis, sinThis, xNext, sinNext, styleSinStroke);


            }
        }


        // The sizes have just changed, so positions computed in the old scale are stale;
        // calculate() runs before the next drawing().
        needSetup = false;
        needCalculate = true;
    }


    /**
     * Converts the angle to degrees and optionally snaps it, computes the six functions and the
     * triangle area, builds their texts in several precisions, and fills pixel positions for the
     * current mode. Runs on the render thread whenever needCalculate is set.
     */
    public void calculate() {
        // Cleared first, so a flag raised by the UI thread during this run is not lost but
        // triggers another pass.
        needCalculate = false;
        angleDegree = (float) (angleRadian / Math.PI * 180.0);

        // Within one degree of a table angle, both forms are replaced by the table's exact values,
        // so the exact comparisons in drawing() can match. The table angles are at least 15
        // degrees apart, so at most one can match; for example, 29.4° becomes 30° and 0.5235988
        // rad. Snapping is skipped while animating; otherwise the 0.01 rad step would move 30°
        // only to 30.57°, which would snap straight back to 30°.
        if (snapToBasicAngles && !animate) {
            for (int i = 0; i < anglesDegreeFullLength; i++) {
                if (Math.abs(angleDegree - anglesDegreeFull[i]) < 1) {
                    angleDegree = anglesDegreeFull[i];
                    angleRadian = anglesRadianFull[i];
                }
            }
        }


        angleRadianValText = "" + roundTo(angleRadian);
        // Degrees are rounded to two decimals and the fraction is turned into whole minutes: 29.37
        // gives 29° and 0.37 * 60 = 22.2, shown as "29°22'". The rounded fraction is at most 0.99,
        // so the minutes stay below 60.
        if (showMinSec) {
            roundedAngleDegree = roundTo(angleDegree);
            integerPart = (int) Math.floor(roundedAngleDegree);
            fractionPart = roundedAngleDegree - integerPart;
            minutes = Math.round(fractionPart * 60);
            angleDegreeValText = (integerPart + "\u00b0" + minutes + "'");
        } else {
            angleDegreeValText = roundTo(angleDegree) + "\u00b0";
        }

        sn = (float) Math.sin(angleRadian);
        // Float angles are not exact, so values within a few 1e-8 of zero are flushed to 0. For
        // example, sin of the float PI is about -8.74e-8 and becomes 0, which also makes csc = 1/0
        // infinite and so "ind".
        if (Math.abs(sn) < 0.00000009) {
            sn = 0.0f;
        }

        csn = (float) Math.cos(angleRadian);
        if (Math.abs(csn) < 0.00000005) {
            csn = 0.0f;
        }

        // Near 0 and ±1 the tangent is snapped too, so 45° and similar angles show exactly 1. At
        // 90° tan is about -2.29e7 and its reciprocal about -4.4e-8, which the next check flushes
        // to 0.
        tg = (float) Math.tan(angleRadian);
        if (Math.abs(tg) < 0.00000009) {
            tg = 0.0f;
        }
        if (tg > (1 - 0.000001) && tg < (1 + 0.000001)) {
            tg = 1.0f;
        }
        if (tg < (-1 + 0.000001) && tg > (-1 - 0.000001)) {
            tg = -1.0f;
        }
        // A tg of 0 gives an infinite ctg under float division, and the 1e6 test below turns that
        // into "ind".
        ctg = 1 / tg;
        if (Math.abs(ctg) < 0.00000005) {
            ctg = 0.0f;
        }
        if (ctg > (1 - 0.000001) && ctg < (1 + 0.000001)) {
            ctg = 1.0f;
        }
        if (ctg < (-1 + 0.000001) && ctg > (-1 - 0.000001)) {
            ctg = -1.0f;
        }
        sc = 1 / csn;
        csc = 1 / sn;
        // Example at 45°: 0.7071 * 0.7071 / 2 = 0.25.
        s = Math.abs(sn * csn) / 2;
        if (Math.abs(s) < 0.00000003) {
            s = 0.0f;
        }

        snValText = "" + Math.abs(roundTo(sn));
        csnValText = "" + Math.abs(roundTo(csn));
        sinSign = (sn >= 0) ? "" : "-";
        cosSign = (csn >= 0) ? "" : "-";

        // Any value beyond 1e6 in magnitude, infinities included, is shown as "ind" without a
        // sign.
        if (tg > 1000000 || tg < -1000000) {
            tgValTextShort = "ind";
            tgSign = "";
        } else {
            tgValTextShort = "" + Math.abs(roundTo(tg));
            // A tolerance of 1e-6 keeps tiny negative values from showing a minus sign.
            tgSign = (tg >= -0.000001) ? "" : "-";
        }
        if (ctg > 1000000 || ctg < -1000000) {
            ctgValTextShort = "ind";
            ctgSign = "";
        } else {
            ctgValTextShort = "" + Math.abs(roundTo(ctg));
            ctgSign = (ctg >= -0.000001) ? "" : "-";
        }
        if (sc > 1000000 || sc < -1000000) {
            scValTextShort = "ind";
            scSign = "";
        } else {
            scValTextShort = "" + Math.abs(roundTo(sc));
            scSign = (sc >= 0) ? "" : "-";
        }
        if (csc > 1000000 || csc < -1000000) {
            cscValTextShort = "ind";
            cscSign = "";
        } else {
            cscValTextShort = "" + Math.abs(roundTo(csc));
            cscSign = (csc >= 0) ? "" : "-";
        }


        sValText = "" + roundTo(s);

        // The radius-scaled texts are built and used only when the radius is not 1; the area
        // scales with the square of the radius.
        if (radius != 1) {
            snValRadiusText = "" + Math.abs(roundTo(sn * radius));
            csnValRadiusText = "" + Math.abs(roundTo(csn * radius));

            if (tg > 1000000 || tg < -1000000) {
                tgValRadiusTextShort = "ind";
            } else {
                tgValRadiusTextShort = "" + Math.abs(roundTo(tg * radius));
            }
            if (ctg > 1000000 || ctg < -1000000) {
                ctgValRadiusTextShort = "ind";
            } else {
                ctgValRadiusTextShort = "" + Math.abs(roundTo(ctg * radius));
            }
            if (sc > 1000000 || sc < -1000000) {
                scValRadiusTextShort = "ind";
            } else {
                scValRadiusTextShort = "" + Math.abs(roundTo(sc * radius));
            }
            if (csc > 1000000 || csc < -1000000) {
                cscValRadiusTextShort = "ind";
            } else {
                cscValRadiusTextShort = "" + Math.abs(roundTo(csc * radius));
            }
            sValRadiusText = "" + Math.abs(roundTo(s * radius * radius));
        }


        // Unrounded values, always multiplied by the radius and printed in Java's float form, such
        // as 0.8660254.
        if (calculateMoreDigits) { //show more digits
            snValTextMoreDigits = "" + Math.abs((sn * radius));
            csnValTextMoreDigits = "" + Math.abs(csn * radius);

            if (tg > 1000000 || tg < -1000000) {
                tgValTextShortMoreDigits = "ind";
            } else {
                tgValTextShortMoreDigits = "" + Math.abs(tg * radius);
            }
            if (ctg > 1000000 || ctg < -1000000) {
                ctgValTextShortMoreDigits = "ind";
            } else {
                ctgValTextShortMoreDigits = "" + Math.abs(ctg * radius);
            }
            if (sc > 1000000 || sc < -1000000) {
                scValTextShortMoreDigits = "ind";
            } else {
                scValTextShortMoreDigits = "" + Math.abs(sc * radius);
            }
            if (csc > 1000000 || csc < -1000000) {
                cscValTextShortMoreDigits = "ind";
            } else {
                cscValTextShortMoreDigits = "" + Math.abs(csc * radius);
            }
            sValTextMoreDigits = "" + Math.abs(s * radius * radius);

            // The unrounded angle is split into degrees, minutes and seconds by truncation.
            // Example: 29.375 gives 29°, then 22.5 minutes truncated to 22, then 0.5 * 60 = 30
            // seconds, shown as "29°22'30''".
            if (showMinSec) {
                integerPart = (int) Math.floor(angleDegree);
                fractionPart = angleDegree - integerPart;
                fractionPartInMinutes = fractionPart * 60;
                minutesIntegerPart = (int) Math.floor(fractionPartInMinutes);
                minutesFractionPart = fractionPartInMinutes - minutesIntegerPart;
                minutesFractionPartInSeconds = minutesFractionPart * 60;
                minutes = (int) fractionPartInMinutes;
                seconds = (int) minutesFractionPartInSeconds;
                angleDegreeValTextMoreDigits = (integerPart + "\u00b0" + minutes + "'" + seconds + "''");
            } else {
                angleDegreeValTextMoreDigits = (angleDegree + "\u00b0");
            }
            // Arc length is the angle times the radius: PI/6 with a radius of 2 gives about 1.047.
            arcLengthValText = "" + (angleRadian * radius);
        } else {
            arcLengthValText = "" + roundTo(angleRadian * radius);
        }
        // The label on the figure always uses the two-decimal form.
        arcLengthValTextOnCircle = "" + roundTo(angleRadian * radius);
        // The half-angle values place the arc label and the α label on the bisector of the angle.
        angleRadianHalf = angleRadian / 2;
        angleDegreeHalf = angleDegree / 2;
        cosAngleRadianHalf = (float) Math.cos(angleRadianHalf);
        sinAngleRadianHalf = (float) Math.sin(angleRadianHalf);

        // Polar positions scale by the circle radius. Example at 30° with a radiusCircle of 410.4:
        // pointX 355.4, pointY -205.2, pointTgY -236.9 and pointCtgX 710.8.
        if (mode == MODE_POLAR_PROJECTIONS || mode == MODE_POLAR_TANGENTES) {

            pointX = csn * radiusCircle;
            pointY = -sn * radiusCircle;
            pointTgY = -tg * radiusCircle;
            pointCtgX = ctg * radiusCircle;
            pointX1_1 = pointX * 1.08f;
            pointY1_1 = pointY * 1.08f;
            dxArcText = cosAngleRadianHalf * radiusCircle1_061;
            dyArcText = -sinAngleRadianHalf * radiusCircle1_061;
            cscL = csc * radiusCircle;
            scL = sc * radiusCircle;

        }
        // The Cartesian graph reuses the same fields, scaled by cartesianUnit. drawing() derives
        // each dot's x from the angle, and pointX1_1 and the arc offsets are not used in this
        // mode.
        if (mode == MODE_CARTESIAN) {

            pointX = csn * cartesianUnit;
            pointY = -sn * cartesianUnit;
            pointTgY = -tg * cartesianUnit;
            pointCtgX = ctg * cartesianUnit;
            cscL = csc * cartesianUnit;
            scL = sc * cartesianUnit;
        }
    }



    private boolean enterAngleButtonPressed;
    public OnPressEnterPreciseValuesButton mOnPressEnterPreciseValuesButton;

    float secondFingerAngleRadian;
    float secondFingerDistance;
    float widthAngleFactor;



    /**
     * Moves the origin to the center, paints the background of the current mode and then the parts
     * that depend on the angle, moves the origin back, and finally hands the formatted text to the
     * listener. Relies on calculate() having filled the positions and texts for the same mode.
     */
    public void drawing(Canvas canvas) {


        canvas.translate(centerX, centerY);

        if (mode == MODE_POLAR_PROJECTIONS || mode == MODE_POLAR_TANGENTES) {
            // Copying the full-size background at minus the center offset covers the whole canvas
            // and erases the last frame.
            canvas.drawBitmap(polarBackgroundBitmap, -centerX, -centerY, paint);

            // The center button shows its pressed color while a finger that went down on it is
            // still down.
            if (enterAngleButtonPressed) {
                canvas.drawCircle(0, 0, radiusCircleBut, styleCenterButtonPressed);
            } else {
                canvas.drawCircle(0, 0, radiusCircleBut, styleCenterButtonFill);
            }
            canvas.drawCircle(0, 0, radiusCircleBut, styleCenterButtonStroke);

            canvas.drawLine(0, -sizeSinCosAxis, 0, sizeSinCosAxis, styleSinAxis);
            canvas.drawLine(-sizeSinCosAxis, 0, sizeSinCosAxis, 0, styleCosAxis);

            // A triangle from the center to the point, down to its foot on the x axis and back;
            // after reset, the path starts at the center.
            path.reset();
            path.lineTo(pointX, pointY);
            path.lineTo(pointX, 0);
            path.lineTo(0, 0);
            path.close();
            canvas.drawPath(path, styleBaseTriangle);

            // The thin projection lines are drawn first so the colored sine and cosine strokes are
            // painted over them.
            if (showCos){
                canvas.drawLine(pointX, pointY, pointX, 0, styleProjectionLines);
            }
            if (showSin) {
                canvas.drawLine(pointX, pointY, 0, pointY, styleProjectionLines);
            }
            if (showCos) {
                canvas.drawLine(0, 0, pointX, 0, styleCosStroke);
                canvas.drawCircle(pointX, 0, pointSize, styleCosFill);
            }
            if (showSin){
                canvas.drawLine(0, 0, 0, pointY, styleSinStroke);
                canvas.drawCircle(0, pointY, pointSize, styleSinFill);
            }


            // The tangent axis is the vertical line x = R and the cotangent axis is the horizontal
            // line y = -R; both touch the circle.
            if (mode == MODE_POLAR_PROJECTIONS) {
                canvas.drawLine(radiusCircle, -sizeTgCtgAxis, radiusCircle, sizeTgCtgAxis, styleTgAxis);
                canvas.drawLine(-sizeTgCtgAxis, -radiusCircle, sizeTgCtgAxis, -radiusCircle, styleCtgAxis);

                if (showCtg)
                    canvas.drawText(" ctg ", cosLableX, -radiusCircle + axisNameTextHeight, styleCtgAxisName);
                if (showTg)
                    canvas.drawText(" tg ", radiusCircle, sinLableY, styleTgAxisName);
                if (showCos)
                    canvas.drawText("cos", cosLableX, axisNameTextHalfHeight, styleCosAxisName);
                if (showSin)
                    canvas.drawText("sin", 0, sinLableY, styleSinAxisName);

                // The canvas is turned so its x axis runs along the radius; rotate turns
                // clockwise, hence the minus sign. The cosec bar lies marginSecCosec to one side
                // of the radius and the sec bar to the other, each with end ticks, and the turn is
                // undone after each bar. A negative length draws a bar backward along the ray.
                if (showCosec) {
                    canvas.rotate(-angleDegree);
                    canvas.drawLine(0, -marginSecCosec, cscL, -marginSecCosec, styleCosecStroke);
                    canvas.drawLine(0, -marginSecCosec, 0, -secCosecCornerSize - marginSecCosec, styleCosecStroke);
                    canvas.drawLine(cscL, -marginSecCosec, cscL, -secCosecCornerSize - marginSecCosec, styleCosecStroke);
                    canvas.rotate(angleDegree);
                }
                if (showSec) {
                    canvas.rotate(-angleDegree);
                    canvas.drawLine(0, marginSecCosec, scL, marginSecCosec, styleSecStroke);
                    canvas.drawLine(0, marginSecCosec, 0, marginSecCosec + secCosecCornerSize, styleSecStroke);
                    canvas.drawLine(scL, marginSecCosec, scL, marginSecCosec + secCosecCornerSize, styleSecStroke);
                    canvas.rotate(angleDegree);
                }
                if (showCos) {
                    // Clamped to ±0.85 radii so the text stays inside the circle: with a
                    // radiusCircle of 410.4, a pointX of 400 becomes 348.8.
                    float cosValueTextX = pointX;
                    if (cosValueTextX > radiusCircle0_85) cosValueTextX = radiusCircle0_85;
                    if (cosValueTextX < -radiusCircle0_85) cosValueTextX = -radiusCircle0_85;
                    canvas.drawText(cosSign + csnValText, cosValueTextX, valuesHalfHeight + valuesHeight, styleCosValue);
                }
                if (showSin) {
                    float sinValueTextY = pointY;
                    if (sinValueTextY > radiusCircle0_9) sinValueTextY = radiusCircle0_9;
                    if (sinValueTextY < -radiusCircle0_9) sinValueTextY = -radiusCircle0_9;
                    canvas.drawText(sinSign + snValText, -valuesHalfHeight, valuesHalfHeight + sinValueTextY, styleSinValue);
                }
                if (showTg || showCtg || showSec || showCosec) {
                    // Draws a line through the center, along the ray or its opposite, that reaches
                    // both the tangent line x = R and the cotangent line y = -R. Below 45° the ray
                    // meets the tangent line first, so running it on to the cotangent point covers
                    // both; between 45° and 90° the order is reversed. In the second quadrant the
                    // ray meets the cotangent line and its opposite meets the tangent line, so the
                    // two points are joined through the center. The lower half repeats this with
                    // the opposite ray.
                    if (angleRadian >= 0 && angleRadian < QUARTER_PI)
                        canvas.drawLine(0, 0, pointCtgX, -radiusCircle, styleProjectionLines);
                    if (angleRadian >= QUARTER_PI && angleRadian < HALF_PI)
                        canvas.drawLine(0, 0, radiusCircle, pointTgY, styleProjectionLines);
                    if (angleRadian >= HALF_PI && angleRadian < PI)
                        canvas.drawLine(pointCtgX, -radiusCircle, radiusCircle, pointTgY, styleProjectionLines);
                    if (angleRadian >= PI && angleRadian < (PI + QUARTER_PI))
                        canvas.drawLine(0, 0, pointCtgX, -radiusCircle, styleProjectionLines);
                    if (angleRadian >= (PI + QUARTER_PI) && angleRadian < (PI + HALF_PI))
                        canvas.drawLine(0, 0, radiusCircle, pointTgY, styleProjectionLines);
                    if (angleRadian >= (PI + HALF_PI) && angleRadian < TWO_PI)
                        canvas.drawLine(pointCtgX, -radiusCircle, radiusCircle, pointTgY, styleProjectionLines);
                }
                if (showCtg) {
                    canvas.drawLine(0, -radiusCircle, pointCtgX, -radiusCircle, styleCtgStroke);
                    canvas.drawCircle(pointCtgX, -radiusCircle, pointSize, styleCtgFill);
                    float ctgValueTextX = pointCtgX;
                    // The width is measured with the tg value paint, which has the same text size.
                    // The label center is kept within ±1.3 radii, and an infinite pointCtgX also
                    // lands at the edge: Infinity plus half the width exceeds the limit, so x
                    // becomes 1.3R minus half the width.
                    float halfTextWidth = styleTgValue.measureText(ctgValTextShort) / 2;
                    if (ctgValueTextX + halfTextWidth > radiusCircle1_3)
                        ctgValueTextX = radiusCircle1_3 - halfTextWidth;
                    if (ctgValueTextX - halfTextWidth < -radiusCircle1_3)
                        ctgValueTextX = -radiusCircle1_3 + halfTextWidth;

                    canvas.drawText(ctgSign + ctgValTextShort, ctgValueTextX, -radiusCircle1_061, styleCtgValue);
                }
                if (showTg) {
                    canvas.drawLine(radiusCircle, 0, radiusCircle, pointTgY, styleTgStroke);
                    canvas.drawCircle(radiusCircle, pointTgY, pointSize, styleTgFill);
                    // Kept between -1.2 and +1.2 radii; an "ind" value is always placed at the
                    // top, beside the tg axis name.
                    float tgValueTextY = pointTgY;
                    if (tgValueTextY > radiusCircle1_2) {
                        tgValueTextY = radiusCircle1_2;
                    }
                    if (tgValueTextY < tgLableY || "ind".equals(tgValTextShort)) {
                        tgValueTextY = tgLableY;
                    }
                    canvas.drawText(tgSign + tgValTextShort, radiusCircle1_03, valuesHalfHeight + tgValueTextY, styleTgValue);
                }

                if (showCosec) {
                    // The labels start 8% beyond the point, are turned along the radius, and are
                    // flipped in the lower half so they read upright. The alignment is reset on
                    // every frame because the flip swaps the side, and sec uses the mirrored
                    // alignment so the two labels sit on opposite sides of the radius.
                    canvas.translate(pointX1_1, pointY1_1);
                    if (angleRadian >= PI && angleRadian < TWO_PI) {
                        canvas.rotate(-angleDegree - 90);
                        styleCosecAxisName.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("cosec", secCosecValueMargin, secCosecLine1Q34Margin, styleCosecAxisName);
                        canvas.drawText(cscSign + cscValTextShort, secCosecValueMargin, secCosecLine2Q34Margin, styleCosecAxisName);
                        canvas.rotate(angleDegree + 90);
                    } else {
                        canvas.rotate(-angleDegree + 90);
                        styleCosecAxisName.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText("cosec", -secCosecValueMargin, secCosecLine1Q12Margin, styleCosecAxisName);
                        canvas.drawText(cscSign + cscValTextShort, -secCosecValueMargin, secCosecLine2Q12Margin, styleCosecAxisName);
                        canvas.rotate(angleDegree - 90);
                    }
                    canvas.translate(-pointX1_1, -pointY1_1);
                }
                if (showSec) {
                    canvas.translate(pointX1_1, pointY1_1);
                    if (angleRadian >= PI && angleRadian < TWO_PI) {
                        canvas.rotate(-angleDegree - 90);
                        styleSecAxisName.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText("sec", -secCosecValueMargin, secCosecLine1Q34Margin, styleSecAxisName);
                        canvas.drawText(scSign + scValTextShort, -secCosecValueMargin, secCosecLine2Q34Margin, styleSecAxisName);
                        canvas.rotate(angleDegree + 90);
                    } else {
                        canvas.rotate(-angleDegree + 90);
                        styleSecAxisName.setTextAlign(Paint.Align.LEFT);
                        canvas.drawText("sec", secCosecValueMargin, secCosecLine1Q12Margin, styleSecAxisName);
                        canvas.drawText(scSign + scValTextShort, secCosecValueMargin, secCosecLine2Q12Margin, styleSecAxisName);
                        canvas.rotate(angleDegree - 90);
                    }
                    canvas.translate(-pointX1_1, -pointY1_1);
                }

            }

            // In this mode sec is measured on the x axis from the center to scL, and cosec on the
            // y axis to -cscL. The tangent at the point meets the axes at those two points, so the
            // tg segment runs from the point to (scL, 0) and the ctg segment from the point to (0,
            // -cscL). A hidden sec or cosec still gets a thin guide line, and the whole tangent
            // line is drawn thin when either tg or ctg is hidden.
            if (mode == MODE_POLAR_TANGENTES) {
                if (!showSec) canvas.drawLine(0, 0, scL, 0, styleProjectionLines);
                if (!showCosec) canvas.drawLine(0, 0, 0, -cscL, styleProjectionLines);
                if (showSec || showCosec) {
                    if (!showTg || !showCtg) canvas.drawLine(0, -cscL, scL, 0, styleProjectionLines);
                }
                if (showCosec) {
                    canvas.drawLine(0, 0, 0, -cscL, styleCosecStroke);
                    canvas.drawCircle(0, -cscL, pointSize * 1.2f, styleCosecFill);
                    float cosecValX, cosecValY;
                    // In the left half of the circle (90° to 270°) the cosec text goes to the
                    // right of the y axis, otherwise to the left; its y is clamped to ±1.2 radii.
                    if (angleRadian >= HALF_PI && angleRadian < PI * 1.5f) {
                        cosecValX = valuesHalfHeight;
                        styleCosecValue.setTextAlign(Paint.Align.LEFT);
                    } else {
                        cosecValX = -valuesHalfHeight;
                        styleCosecValue.setTextAlign(Paint.Align.RIGHT);
                    }
                    if (cscL > radiusCircle1_2) {
                        cosecValY = -radiusCircle1_2;
                    } else if (cscL < -radiusCircle1_2) {
                        cosecValY = radiusCircle1_2;
                    } else {
                        cosecValY = -cscL;
                    }
                    canvas.drawText("COSEC " + cscSign + cscValTextShort, cosecValX, valuesHalfHeight + cosecValY, styleCosecValue);
                }
                if (showSec) {
                    canvas.drawLine(0, 0, scL, 0, styleSecStroke);
                    canvas.drawCircle(scL, 0, pointSize * 1.2f, styleSecFill);

                    float secValX;
                    // Placed just outside the circle, on the side where the sec segment lies.
                    if (angleRadian >= HALF_PI && angleRadian < PI * 1.5f) {
                        secValX = -radiusCircle1_03;
                        styleSecValue.setTextAlign(Paint.Align.RIGHT);
                    } else {
                        secValX = radiusCircle1_03;
                        styleSecValue.setTextAlign(Paint.Align.LEFT);
                    }
                    canvas.drawText("SEC", secValX, -valuesHeight - valuesHalfHeight, styleSecValue);
                    canvas.drawText(scSign + scValTextShort, secValX, -valuesHalfHeight, styleSecValue);
                }
                if (showCos) {
                    float cosValueTextX = pointX;
                    if (cosValueTextX > radiusCircle0_85) cosValueTextX = radiusCircle0_85;
                    if (cosValueTextX < -radiusCircle0_85) cosValueTextX = -radiusCircle0_85;
                    canvas.drawText("COS " + cosSign + csnValText, cosValueTextX, valuesHalfHeight + valuesHeight, styleCosValue);
                }
                if (showSin) {
                    float sinValueTextY = pointY;
                    if (sinValueTextY > radiusCircle0_9) sinValueTextY = radiusCircle0_9;
                    if (sinValueTextY < -radiusCircle0_9) sinValueTextY = -radiusCircle0_9;
                    canvas.drawText("SIN " + sinSign + snValText, -valuesHalfHeight, valuesHalfHeight + sinValueTextY, styleSinValue);
                }
                if (showCtg) {
                    // The label sits in the middle of the ctg segment. If that point is more than
                    // 1.061 radii above or below the center, y is clamped and x is moved along the
                    // tangent line to where it crosses that height. At 0°, pointY is 0 and scL
                    // equals pointX, so the formula gives 0/0 = NaN, and the fallback puts x at
                    // -1.061 radii.
                    float ctgMiddleX = pointX / 2;
                    float ctgMiddleY = (pointY - cscL) / 2;
                    if (ctgMiddleY < -radiusCircle1_061) {
                        ctgMiddleY = -radiusCircle1_061;
                        ctgMiddleX = scL + (scL - pointX) / pointY * radiusCircle1_061;
                    }
                    if (ctgMiddleY > radiusCircle1_061) {
                        ctgMiddleY = radiusCircle1_061;
                        ctgMiddleX = scL - (scL - pointX) / pointY * radiusCircle1_061;
                    }
                    if (Float.isNaN(ctgMiddleX)) ctgMiddleX = -radiusCircle1_061;
                    canvas.translate(ctgMiddleX, ctgMiddleY);
                    // The label is turned to run along the tangent, which is square to the radius,
                    // and flipped in the lower half so it stays upright.
                    if (angleRadian >= PI && angleRadian < TWO_PI) {
                        canvas.rotate(-90 - angleDegree);
                        canvas.drawText("CTG " + ctgSign + ctgValTextShort, 0, valuesHeight + valuesHalfHeight, styleCtgValue);
                        canvas.rotate(angleDegree + 90);
                    } else {
                        canvas.rotate(90 - angleDegree);
                        canvas.drawText("CTG " + ctgSign + ctgValTextShort, 0, -valuesHalfHeight, styleCtgValue);
                        canvas.rotate(angleDegree - 90);
                    }
                    canvas.translate(-ctgMiddleX, -ctgMiddleY);
                }
                if (showTg) {
                    // The middle of the tg segment, clamped horizontally to ±1.061 radii, with y
                    // moved along the tangent line. At 90°, pointX is 0 and cscL + pointY is 0, so
                    // the formula gives NaN, and the fallback puts y at -1.061 radii.
                    float tgMiddleY = pointY / 2;
                    float tgMiddleX = (pointX + scL) / 2;
                    if (tgMiddleX < -radiusCircle1_061) {
                        tgMiddleX = -radiusCircle1_061;
                        tgMiddleY = -(cscL + pointY) / pointX * radiusCircle1_061 - cscL;
                    }
                    if (tgMiddleX > radiusCircle1_061) {
                        tgMiddleX = radiusCircle1_061;
                        tgMiddleY = (cscL + pointY) / pointX * radiusCircle1_061 - cscL;
                    }
                    if (Float.isNaN(tgMiddleY)) tgMiddleY = -radiusCircle1_061;

                    canvas.translate(tgMiddleX, tgMiddleY);
                    if (angleRadian >= PI && angleRadian < TWO_PI) {
                        canvas.rotate(-90 - angleDegree);
                        canvas.drawText("TG " + tgSign + tgValTextShort, 0, valuesHeight + valuesHalfHeight, styleTgValue2);
                        canvas.rotate(angleDegree + 90);
                    } else {
                        canvas.rotate(90 - angleDegree);
                        canvas.drawText("TG " + tgSign + tgValTextShort, 0, -valuesHalfHeight, styleTgValue2);
                        canvas.rotate(angleDegree - 90);
                    }
                    canvas.translate(-tgMiddleX, -tgMiddleY);
                }
                // The tg and ctg segments are drawn last, over their labels, with small dots where
                // the tangent meets the axes.
                if (showCtg) {
                    canvas.drawLine(pointX, pointY, 0, -cscL, styleCtgStroke);
                    canvas.drawCircle(0, -cscL, pointSize * 0.75f, styleCtgFill);
                }

                if (showTg) {
                    canvas.drawLine(pointX, pointY, scL, 0, styleTgStroke);
                    canvas.drawCircle(scL, 0, pointSize * 0.75f, styleTgFill);
                }


            }



            // A negative sweep runs counterclockwise on screen from the positive x axis, matching
            // the angle.
            if (showArcLength) {
                RectF oval = new RectF();

                oval.set(-radiusCircle, -radiusCircle, radiusCircle, radiusCircle);
                canvas.drawArc(oval, 0, -angleDegree, false, styleArcStroke);

                // save and restore undo the move and turn that put the label on the bisector,
                // tangent to the circle.
                canvas.save();
                canvas.translate(dxArcText, dyArcText);

                canvas.rotate(-angleDegreeHalf + 90);
                canvas.drawText(arcNameText, 0, 0, styleArcValue);
                canvas.drawText(arcLengthValTextOnCircle + " ", 0, -fontSizeArcValue1_4, styleArcValue);
                canvas.restore();
            }
            // In polar mode the target point, its larger ring, the center dot and the radius to
            // the point are drawn last, so they stay on top.
            canvas.drawCircle(pointX, pointY, pointSize, stylePointTargetFill);
            canvas.drawCircle(pointX, pointY, controlPointSize, stylePointTargetStroke);
            canvas.drawCircle(0, 0, centerPointSize, styleCenterPoint);

            canvas.drawLine(0, 0, pointX, pointY, styleHypotenuse);


            // Exact float comparisons: the square right-angle marks appear only when the angle
            // holds exactly these constants. Any other angle, including 0, gets a small arc
            // instead.
            if (angleRadian == HALF_PI) {

                pathArc.reset();
                pathArc.moveTo(angleLableSizeHalf, 0);
                pathArc.lineTo(angleLableSizeHalf, -angleLableSizeHalf);
                pathArc.lineTo(0, -angleLableSizeHalf);
                canvas.drawPath(pathArc, styleArcLabel);
            } else if (angleRadian == PI) {

                pathArc.reset();
                pathArc.moveTo(angleLableSizeHalf, 0);
                pathArc.lineTo(angleLableSizeHalf, -angleLableSizeHalf);
                pathArc.lineTo(-angleLableSizeHalf, -angleLableSizeHalf);
                pathArc.lineTo(-angleLableSizeHalf, 0);
                canvas.drawPath(pathArc, styleArcLabel);
            } else if (angleRadian == (PI * 1.5f)) {

                pathArc.reset();
                pathArc.moveTo(angleLableSizeHalf, 0);
                pathArc.lineTo(angleLableSizeHalf, -angleLableSizeHalf);
                pathArc.lineTo(-angleLableSizeHalf, -angleLableSizeHalf);
                pathArc.lineTo(-angleLableSizeHalf, angleLableSizeHalf);
                pathArc.lineTo(0, angleLableSizeHalf);
                canvas.drawPath(pathArc, styleArcLabel);

            } else {
                RectF oval = new RectF();

                oval.set(-angleLableSizeHalf, -angleLableSizeHalf, angleLableSizeHalf, angleLableSizeHalf);
                canvas.drawArc(oval, 0, -angleDegree, false, styleArcLabel);
            }
            // Left-aligned in the upper half of the circle and right-aligned in the lower half.
            if (angleRadian >= 0 && angleRadian < PI) {
                styleArcLabelValue.setTextAlign(Paint.Align.LEFT);
            }
            if (angleRadian >= PI && angleRadian < TWO_PI) {
                styleArcLabelValue.setTextAlign(Paint.Align.RIGHT);
            }
            // Placed on the bisector at 0.9 of the angle mark size.
            canvas.drawText(alphaChar + "=" + angleDegreeValText, cosAngleRadianHalf * angleLableSize0_9, -sinAngleRadianHalf * angleLableSize0_9, styleArcLabelValue);
        }


        // Cartesian mode: the background copy, the center button, one dot per shown function at
        // the current angle's x, the arc-length bar and the target point on the axis.
        if (mode == MODE_CARTESIAN) {

            canvas.drawBitmap(cartesianBackgroundBitmap, -centerX, -centerY, paint);

            if (enterAngleButtonPressed) {
                canvas.drawCircle(0, 0, radiusCircleBut, styleCenterButtonPressed);
            } else {
                canvas.drawCircle(0, 0, radiusCircleBut, styleCenterButtonFill);
            }
            canvas.drawCircle(0, 0, radiusCircleBut, styleCenterButtonStroke);

            // Maps the angle to x across the area: PI/2 with a width of 1080 gives 270 - 540 =
            // -270.
            float x = areaWidth*angleRadian/TWO_PI-areaWidth/2;

            if (showCosec) {
                // The dots use negated function values so that positive values appear above the
                // axis; pointY and pointTgY were already negated by calculate().
                canvas.drawCircle(x, -cscL, pointSize * 1.2f, styleCosecFill);
            }
            if (showSec) {
                canvas.drawCircle(x, -scL, pointSize * 1.2f, styleSecFill);
            }
            if (showCtg) {
                canvas.drawCircle(x, -pointCtgX, pointSize * 1.1f, styleCtgFill);
            }
            if (showTg) {
                canvas.drawCircle(x, pointTgY, pointSize * 1.1f, styleTgFill);
            }
            if (showCos){
                canvas.drawCircle(x, -pointX, pointSize, styleCosFill);
            }
            if (showSin){
                canvas.drawCircle(x, pointY, pointSize, styleSinFill);
            }
            if (showArcLength) {
                // The arc length is shown as a segment along the x axis, from the angle-0 edge to
                // the current x.
                canvas.drawLine(-areaWidth / 2, 0, x, 0, styleArcStroke);
                canvas.drawText(arcNameText, x, -fontSizeArcValue1_4*1.5f, styleArcValue);
                canvas.drawText(arcLengthValText + " ", x, -fontSizeArcValue1_4*2.5f, styleArcValue);
            }

            canvas.drawCircle(x, 0, pointSize, stylePointTargetFill);
            canvas.drawCircle(x, 0, controlPointSize, stylePointTargetStroke);
        }


        // Back to canvas coordinates; the rest of the method only builds text for the listener.
        canvas.translate(-centerX, -centerY);

        // precise values
        if(listener != null) {

            // Exact-value tables are chosen only in two-decimal mode; with more digits, the last
            // chosen ones are passed on unchanged.
            if(!calculateMoreDigits) {
            if (radius == 1) {
                // Exact float comparisons that match only after calculate() has snapped the angle;
                // 0° and unsnapped angles fall through to the last branch.
                if (angleDegree == 30) {
                    htmlPrecValues1 = htmlPrecValues1Angle30;
                    htmlPrecValues2 = htmlPrecValues2Angle30;
                } else if (angleDegree == 45) {
                    htmlPrecValues1 = htmlPrecValues1Angle45;
                    htmlPrecValues2 = htmlPrecValues2Angle45;
                } else if (angleDegree == 60) {
                    htmlPrecValues1 = htmlPrecValues1Angle60;
                    htmlPrecValues2 = htmlPrecValues2Angle60;
                } else if (angleDegree == 90) {
                    htmlPrecValues1 = htmlPrecValues1Angle90;
                    htmlPrecValues2 = htmlPrecValues2Angle90;
                } else if (angleDegree == 120) {
                    htmlPrecValues1 = htmlPrecValues1Angle120;
                    htmlPrecValues2 = htmlPrecValues2Angle120;
                } else if (angleDegree == 135) {
                    htmlPrecValues1 = htmlPrecValues1Angle135;
                    htmlPrecValues2 = htmlPrecValues2Angle135;
                } else if (angleDegree == 150) {
                    htmlPrecValues1 = htmlPrecValues1Angle150;
                    htmlPrecValues2 = htmlPrecValues2Angle150;
                } else if (angleDegree == 180) {
                    htmlPrecValues1 = htmlPrecValues1Angle180;
                    htmlPrecValues2 = htmlPrecValues2Angle180;
                } else if (angleDegree == 210) {
                    htmlPrecValues1 = htmlPrecValues1Angle210;
                    htmlPrecValues2 = htmlPrecValues2Angle210;
                } else if (angleDegree == 225) {
                    htmlPrecValues1 = htmlPrecValues1Angle225;
                    htmlPrecValues2 = htmlPrecValues2Angle225;
                } else if (angleDegree == 240) {
                    htmlPrecValues1 = htmlPrecValues1Angle240;
                    htmlPrecValues2 = htmlPrecValues2Angle240;
                } else if (angleDegree == 270) {
                    htmlPrecValues1 = htmlPrecValues1Angle270;
                    htmlPrecValues2 = htmlPrecValues2Angle270;
                } else if (angleDegree == 300) {
                    htmlPrecValues1 = htmlPrecValues1Angle300;
                    htmlPrecValues2 = htmlPrecValues2Angle300;
                } else if (angleDegree == 315) {
                    htmlPrecValues1 = htmlPrecValues1Angle315;
                    htmlPrecValues2 = htmlPrecValues2Angle315;
                } else if (angleDegree == 330) {
                    htmlPrecValues1 = htmlPrecValues1Angle330;
                    htmlPrecValues2 = htmlPrecValues2Angle330;
                } else {
                    htmlPrecValues1 = htmlPrecValues1AngleOther;
                    // Three line breaks push the radian value down to the fourth row, beside the α
                    // row of the second column.
                    htmlPrecValues2 = fromHtml("<br><br><br>" +

                            openAlpha + angleRadianValText + closeFont);
                }
            } else {
                // For a radius other than 1 there are no exact values; only the radian value is
                // given.
                htmlPrecValues1 = fromHtml("");
                htmlPrecValues2 = fromHtml("<br><br><br>" + openAlpha + angleRadianValText + closeFont);
            }
        }

            // The sign column is chosen by range. The 180 and 270 boundaries have their own
            // entries because some functions are zero or undefined there.
            if (angleDegree >= 0 && angleDegree <= 90) {
                htmlSigns1 = htmlSigns1_0_90;
                htmlSigns2 = htmlSigns2_0_90;
            } else if (angleDegree > 90 && angleDegree < 180) {
                htmlSigns1 = htmlSigns1_90_180;
                htmlSigns2 = htmlSigns2_90_180;
            } else if (angleDegree == 180) {
                htmlSigns1 = htmlSigns1_180;
                htmlSigns2 = htmlSigns2_180;
            } else if (angleDegree > 180 && angleDegree < 270) {
                htmlSigns1 = htmlSigns1_180_270;
                htmlSigns2 = htmlSigns2_180_270;
            } else if (angleDegree == 270) {
                htmlSigns1 = htmlSigns1_270;
                htmlSigns2 = htmlSigns2_270;
            } else if (angleDegree > 270 && angleDegree < 360) {
                htmlSigns1 = htmlSigns1_270_360;
                htmlSigns2 = htmlSigns2_270_360;
            }


            // Precision and scaling are chosen in this order: more digits first, then the
            // unit-radius texts, then the radius-scaled texts.
            if (calculateMoreDigits) {
                htmlValues1 = fromHtml(
                        openSin + snValTextMoreDigits + lineBreak +
                                openCos + csnValTextMoreDigits + lineBreak +
                                openTg + tgValTextShortMoreDigits + lineBreak +
                                openCtg + ctgValTextShortMoreDigits + closeFont);
                htmlValues2 = fromHtml(
                        openSec + scValTextShortMoreDigits + lineBreak +
                                openCosec + cscValTextShortMoreDigits + lineBreak +
                                openTriangle + sValTextMoreDigits + lineBreak +
                                openAlpha + angleDegreeValTextMoreDigits + lineBreak +
                                openAlpha + arcLengthValText + closeFont);

            } else if (radius == 1) {
                htmlValues1 = fromHtml(
                        openSin + snValText + lineBreak +
                                openCos + csnValText + lineBreak +
                                openTg + tgValTextShort + lineBreak +
                                openCtg + ctgValTextShort + closeFont);
                htmlValues2 = fromHtml(
                        openSec + scValTextShort + lineBreak +
                                openCosec + cscValTextShort + lineBreak +
                                openTriangle + sValText + lineBreak +
                                openAlpha + angleDegreeValText + lineBreak +
                                openAlpha + arcLengthValText + closeFont);

            } else {
                htmlValues1 = fromHtml(
                        openSin + snValRadiusText + lineBreak +
                                openCos + csnValRadiusText + lineBreak +
                                openTg + tgValRadiusTextShort + lineBreak +
                                openCtg + ctgValRadiusTextShort + closeFont);
                htmlValues2 = fromHtml(
                        openSec + scValRadiusTextShort + lineBreak +
                                openCosec + cscValRadiusTextShort + lineBreak +
                                openTriangle + sValRadiusText + lineBreak +
                                openAlpha + angleDegreeValText + lineBreak +
                                openAlpha + arcLengthValText + closeFont);

            }

            // Called on the render thread, so a listener that changes views has to post that work
            // to the UI thread.
            if(listener != null) listener.onNewFormattedData(htmlSigns1, htmlValues1, htmlSigns2, htmlValues2, htmlPrecValues1, htmlPrecValues2);
        }
    }

    SharedPreferences sPref;




    /**
     * A square of half-side radiusCircleBut around the center, in view coordinates, the same space
     * as centerX and centerY.
     */
    private boolean isEnterAnglePlace(float x, float y) {
        return (Math.abs(x - centerX) < radiusCircleBut && Math.abs(y - centerY) < radiusCircleBut);
    }

    /**
     * One pointer presses the center button or drags the angle, and two pointers tune it finely.
     * Returns true in every case so the view receives the whole gesture.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if(isEnterAnglePlace(event.getX(), event.getY())) {
                        enterAngleButtonPressed = true;
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    // The first single-pointer release after a two-finger tune only ends precise
                    // mode, so lifting the last finger does not trigger the button callback.
                    if(precise) {
                        precise = false;
                    } else {
                        // The callback fires only when the press both started and ended on the
                        // button.
                        if(isEnterAnglePlace(event.getX(), event.getY()) && enterAngleButtonPressed) {
                            if (mOnPressEnterPreciseValuesButton != null) {
                                mOnPressEnterPreciseValuesButton.onEnterPreciseValues();
                            }
                        }
                    }
                    enterAngleButtonPressed = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Drags are ignored while the button is held or a fine tune is active.
                    if (!precise && !enterAngleButtonPressed) {
                        if (mode == MODE_POLAR_PROJECTIONS || mode == MODE_POLAR_TANGENTES) {
                            float dx = event.getX() - centerX;
                            float dy = event.getY() - centerY;
                            float r = (float) Math.sqrt(dx * dx + dy * dy);
                            // acos gives 0..PI, and points below the center (dy > 0) are reflected
                            // into PI..TWO_PI. Example: dx -100 and dy 50 give acos(-0.894) =
                            // 2.678, reflected to 3.605 rad, about 206.6°.
                            float angle = (float) Math.acos(dx / r);
                            if (dy > 0) angle = TWO_PI - angle;
                            setAngleRadian(angle);
                        } else if (mode == MODE_CARTESIAN) {
                            // Distance from the left edge of the area times the radians per pixel:
                            // the left edge gives 0 and the right edge TWO_PI, and positions
                            // outside the area are wrapped by setAngleRadian.
                            float angle = (event.getX() - centerX + areaWidth / 2) * widthAngleFactor;
                            setAngleRadian(angle);
                        }
                    }
                   break;
                default:
                   break;
            }
        } else if (event.getPointerCount() == 2) {
            switch (event.getActionMasked()) {
                // A second finger stops the animation, tells the listener, and records the angle
                // and the finger distance that the tune is measured from.
                case MotionEvent.ACTION_POINTER_DOWN:
                    precise = true;
                    animate = false;
                    if(listener != null) listener.onAnimateEvent(animate);
                    secondFingerAngleRadian = angleRadian;
                    secondFingerDistance = (float)Math.sqrt(Math.pow(event.getX(1) - event.getX(0), 2) + Math.pow(event.getY(1) - event.getY(0), 2));
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    Log.i(LOG_TAG, "MotionEvent.ACTION_POINTER_UP 2");
                    break;

                case MotionEvent.ACTION_MOVE:
                    Log.i(LOG_TAG, "MotionEvent.ACTION_MOVE 2");

                    float secondFingerDistance2 = (float)Math.sqrt(Math.pow(event.getX(1) - event.getX(0), 2) + Math.pow(event.getY(1) - event.getY(0), 2));
                    float dd = secondFingerDistance2 - secondFingerDistance;
                    // The change in finger distance moves the angle by 1/50000 rad per pixel:
                    // spreading the fingers by 500 px adds 0.01 rad, about 0.57°.
                    setAngleRadian(secondFingerAngleRadian + dd/50000f);
                    break;
        }
        }

        return true;
    }

    /**
     * Delegates to the shared Utils helper for all HTML text in this view.
     */
    private Spanned fromHtml(String s) {
        return Utils.fromHtml(s);
    }

    /**
     * Called by onTouchEvent when a press both starts and ends on the center button.
     */
    public interface OnPressEnterPreciseValuesButton {
        void onEnterPreciseValues();
    }

    /**
     * drawing() formats and sends values only while a listener is set.
     */
    public void setDataListener(DataListener listener) {
        this.listener = listener;
    }

    public void removeDataListener() {
        this.listener = null;
    }

    private DataListener listener;
    /**
     * Receives the sign columns, value columns and exact-value columns on every frame, plus the
     * animation state when a two-finger tune stops the animation.
     */
    public interface DataListener {
        void onNewFormattedData(Spanned sign0, Spanned value1, Spanned sign2, Spanned value2,
                                Spanned precVal3, Spanned precVal4);
        void onAnimateEvent(boolean isAnimate);
    }
    /**
     * Loads colors, label images and the arc name from resources, builds all HTML fragments and
     * the exact-value and sign tables, and creates every Paint with its color, alpha, style,
     * typeface and alignment. Sizes are left to setup(), which must run afterwards.
     */
    public void setupAllUnchangable() {

        Resources res = getResources();
        colorBg = ContextCompat.getColor(getContext(), R.color.circle_bg);
        colorNormalText = ContextCompat.getColor(getContext(), R.color.normalText);
        colorHypotenuse = ContextCompat.getColor(getContext(), R.color.hypotenuse);
        colorSin = ContextCompat.getColor(getContext(), R.color.Sin);
        colorCos = ContextCompat.getColor(getContext(), R.color.Cos);
        colorTg = ContextCompat.getColor(getContext(), R.color.Tg);
        colorCtg = ContextCompat.getColor(getContext(), R.color.Ctg);
        colorSec = ContextCompat.getColor(getContext(), R.color.Sec);
        colorCosec = ContextCompat.getColor(getContext(), R.color.Cosec);
        colorAlpha = ContextCompat.getColor(getContext(), R.color.Alpha);
        colorTriangleSquare = ContextCompat.getColor(getContext(), R.color.TriangleSquare);
        colorPointTarget = ContextCompat.getColor(getContext(), R.color.PointTarget);
        colorCenterPoint = ContextCompat.getColor(getContext(), R.color.CenterPoint);
        colorCenterPointPressed = ContextCompat.getColor(getContext(), R.color.CenterButtonPressed);


        // The slots follow the order of anglesDegree.
        imgRads[0] = BitmapFactory.decodeResource(res, R.drawable.imgrad0);
        imgRads[1] = BitmapFactory.decodeResource(res, R.drawable.imgrad1);
        imgRads[2] = BitmapFactory.decodeResource(res, R.drawable.imgrad2);
        imgRads[3] = BitmapFactory.decodeResource(res, R.drawable.imgrad3);
        imgRads[4] = BitmapFactory.decodeResource(res, R.drawable.imgrad4);
        imgRads[5] = BitmapFactory.decodeResource(res, R.drawable.imgrad5);
        imgRads[6] = BitmapFactory.decodeResource(res, R.drawable.imgrad6);
        imgRads[7] = BitmapFactory.decodeResource(res, R.drawable.imgrad7);
        imgRads[8] = BitmapFactory.decodeResource(res, R.drawable.imgrad8);
        imgRads[9] = BitmapFactory.decodeResource(res, R.drawable.imgrad9);
        imgRads[10] = BitmapFactory.decodeResource(res, R.drawable.imgrad10);
        imgRads[11] = BitmapFactory.decodeResource(res, R.drawable.imgrad11);
        arcNameText = res.getString(R.string.arcNameText);

        openSin = "<font color='" + colorSin + "'>";
        openCos = "<font color='" + colorCos + "'>";
        openTg = "<font color='" + colorTg + "'>";
        openCtg = "<font color='" + colorCtg + "'>";
        openSec = "<font color='" + colorSec + "'>";
        openCosec = "<font color='" + colorCosec + "'>";
        openTriangle = "<font color='" + colorTriangleSquare + "'>";
        openAlpha = "<font color='" + colorAlpha + "'>";
        lineBreak = "</font><br>";
        closeFont = "</font>";

        //SIN           COS         TG      CTG
        precPart1 = "1/2";
        precPart2 = "\u221a3/2";
        precPart3 = "\u221a3/3";
        precPart4 = "\u221a3";
        // Each table is built from the scratch strings as they stand at the moment of the call,
        // and an empty string leaves its row blank. The second-column tables use parts 1, 2, 3 and
        // 5.
        htmlPrecValues1Angle30 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "2\u221a3/3";
        precPart2 = "";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "\u03c0/6";
        htmlPrecValues2Angle30 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "\u221a2/2";
        precPart2 = "\u221a2/2";
        precPart3 = "";
        precPart4 = "";
        htmlPrecValues1Angle45 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "\u221a2";
        precPart2 = "\u221a2";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "\u03c0/4";
        htmlPrecValues2Angle45 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "\u221a3/2";
        precPart2 = "1/2";
        precPart3 = "\u221a3";
        precPart4 = "\u221a3/3";
        htmlPrecValues1Angle60 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "";
        precPart2 = "2\u221a3/3";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "\u03c0/3";
        htmlPrecValues2Angle60 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);


        //SIN           COS         TG      CTG
        precPart1 = "";
        precPart2 = "";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "\u03c0/2";
        htmlPrecValues1Angle90 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "";
        precPart2 = "";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "\u03c0/2";
        htmlPrecValues2Angle90 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "\u221a3/2";
        precPart2 = "-1/2";
        precPart3 = "-\u221a3";
        precPart4 = "-\u221a3/3";
        htmlPrecValues1Angle120 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "";
        precPart2 = "2\u221a3/3";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "2\u03c0/3";
        htmlPrecValues2Angle120 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "\u221a2/2";
        precPart2 = "-\u221a2/2";
        precPart3 = "";
        precPart4 = "";
        htmlPrecValues1Angle135 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "-\u221a2";
        precPart2 = "\u221a2";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "3\u03c0/4";
        htmlPrecValues2Angle135 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "1/2";
        precPart2 = "-\u221a3/2";
        precPart3 = "-\u221a3/3";
        precPart4 = "-\u221a3";
        htmlPrecValues1Angle150 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "-2\u221a3/3";
        precPart2 = "";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "5\u03c0/6";
        htmlPrecValues2Angle150 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "";
        precPart2 = "";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "\u03c0";
        htmlPrecValues1Angle180 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "";
        precPart2 = "";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "\u03c0";
        htmlPrecValues2Angle180 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "-1/2";
        precPart2 = "-\u221a3/2";
        precPart3 = "\u221a3/3";
        precPart4 = "\u221a3";
        htmlPrecValues1Angle210 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "-2\u221a3/3";
        precPart2 = "";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "7\u03c0/6";
        htmlPrecValues2Angle210 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "-\u221a2/2";
        precPart2 = "-\u221a2/2";
        precPart3 = "";
        precPart4 = "";
        htmlPrecValues1Angle225 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "-\u221a2";
        precPart2 = "-\u221a2";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "5\u03c0/4";
        htmlPrecValues2Angle225 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "-\u221a3/2";
        precPart2 = "-1/2";
        precPart3 = "\u221a3";
        precPart4 = "\u221a3/3";
        htmlPrecValues1Angle240 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "";
        precPart2 = "-2\u221a3/3";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "4\u03c0/3";
        htmlPrecValues2Angle240 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "";
        precPart2 = "";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "3\u03c0/2";
        htmlPrecValues1Angle270 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "";
        precPart2 = "";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "3\u03c0/2";
        htmlPrecValues2Angle270 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "-\u221a3/2";
        precPart2 = "1/2";
        precPart3 = "-\u221a3";
        precPart4 = "-\u221a3/3";
        htmlPrecValues1Angle300 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "";
        precPart2 = "-2\u221a3/3";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "5\u03c0/3";
        htmlPrecValues2Angle300 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "-\u221a2/2";
        precPart2 = "\u221a2/2";
        precPart3 = "";
        precPart4 = "";
        htmlPrecValues1Angle315 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "\u221a2";
        precPart2 = "-\u221a2";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "7\u03c0/4";
        htmlPrecValues2Angle315 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "-1/2";
        precPart2 = "\u221a3/2";
        precPart3 = "-\u221a3/3";
        precPart4 = "-\u221a3";
        htmlPrecValues1Angle330 = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "2\u221a3/3";
        precPart2 = "";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "11\u03c0/6";
        htmlPrecValues2Angle330 = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha + precPart5 + closeFont);

        //SIN           COS         TG      CTG
        precPart1 = "";
        precPart2 = "";
        precPart3 = "";
        precPart4 = "";
        htmlPrecValues1AngleOther = fromHtml(
                openSin + precPart1 + lineBreak +
                        openCos + precPart2 + lineBreak +
                        openTg + precPart3 + lineBreak +
                        openCtg + precPart4 + closeFont);
        //SEC           COSEC       AREA     ARC
        precPart1 = "";
        precPart2 = "";
        precPart3 = "";
        precPart4 = "";
        precPart5 = "";
        htmlPrecValues2AngleOther = fromHtml(
                openSec + precPart1 + lineBreak +
                        openCosec + precPart2 + lineBreak +
                        openTriangle + precPart3 + lineBreak +
                        openAlpha);


        // Sign columns hold only a minus sign or nothing per row, in the same order and colors as
        // the value columns beside them.
        htmlSigns1_0_90 = fromHtml(openSin + lineBreak + openCos + lineBreak + openTg + lineBreak + openCtg + closeFont);
        htmlSigns1_90_180 = fromHtml(openSin + lineBreak + openCos + "-" + lineBreak + openTg + "-" + lineBreak + openCtg + "-" + closeFont);
        htmlSigns1_180 = fromHtml(openSin + lineBreak + openCos + "-" + lineBreak  + openTg + lineBreak + openCtg + closeFont);
        htmlSigns1_180_270 = fromHtml(openSin + "-" + lineBreak + openCos + "-" + lineBreak  + openTg + lineBreak + openCtg + closeFont);
        htmlSigns1_270 = fromHtml(openSin + "-" + lineBreak  + openCos + lineBreak  + openTg + lineBreak + openCtg + closeFont);
        htmlSigns1_270_360 = fromHtml(openSin + "-" + lineBreak + openCos + lineBreak + openTg + "-" + lineBreak + openCtg + "-" + closeFont);

        // Second column: the sec and cosec signs, then an empty row.
        htmlSigns2_0_90 = fromHtml(openSec + lineBreak  + openCosec + lineBreak + "<br>");
        htmlSigns2_90_180 = fromHtml(openSec + "-" + lineBreak + openCosec + lineBreak + "<br>");
        htmlSigns2_180 = fromHtml(openSec + "-" + lineBreak + openCosec + lineBreak + "<br>");
        htmlSigns2_180_270 = fromHtml(openSec + "-" + lineBreak + openCosec + "-" + lineBreak + "<br>");
        htmlSigns2_270 = fromHtml(openSec + lineBreak + openCosec + "-" + lineBreak + "<br>");
        htmlSigns2_270_360 = fromHtml(openSec + lineBreak + openCosec +"-" +lineBreak + "<br>");

        paint = new Paint();
        styleCircle = new Paint();
        styleCircle.setAntiAlias(true);
        styleCircle.setColor(0xffffffff);
        styleCircle.setAlpha(60);
        styleCircle.setStyle(Paint.Style.STROKE);

        styleCircleText = new Paint();
        styleCircleText.setAntiAlias(true);
        // Written as 0xffffff, the color has zero alpha, and the setAlpha that follows supplies
        // it, here 110 of 255. The same pattern recurs in the paints below.
        styleCircleText.setColor(0xffffff);
        styleCircleText.setAlpha(110);
        styleCircleText.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleCircleText.setTextAlign(Paint.Align.CENTER);

        styleCartesianXAxisText = new Paint();
        styleCartesianXAxisText.setAntiAlias(true);
        styleCartesianXAxisText.setColor(0xffffff);
        styleCartesianXAxisText.setAlpha(110);
        styleCartesianXAxisText.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleCartesianXAxisText.setTextAlign(Paint.Align.RIGHT);

        styleQuadrantText = new Paint();
        styleQuadrantText.setAntiAlias(true);
        styleQuadrantText.setColor(0xffffff);
        styleQuadrantText.setAlpha(110);
        styleQuadrantText.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleQuadrantText.setTextAlign(Paint.Align.CENTER);

        styleCenterButtonFill = new Paint();
        styleCenterButtonFill.setAntiAlias(true);
        // Black at alpha 100 of 255, giving a translucent dark disc.
        styleCenterButtonFill.setColor(0);
        styleCenterButtonFill.setAlpha(100);
        styleCenterButtonFill.setStyle(Paint.Style.FILL);

        styleCenterButtonStroke = new Paint();
        styleCenterButtonStroke.setAntiAlias(true);
        styleCenterButtonStroke.setColor(0xffffff);
        styleCenterButtonStroke.setAlpha(50);
        styleCenterButtonStroke.setStyle(Paint.Style.STROKE);

        styleCenterButtonPressed = new Paint();
        styleCenterButtonPressed.setColor(colorCenterPointPressed);
        styleCenterButtonPressed.setAntiAlias(true);
        styleCenterButtonPressed.setStyle(Paint.Style.FILL);

        styleSinAxis =  new Paint();
        styleSinAxis.setAntiAlias(true);
        styleSinAxis.setColor(colorSin);
        styleSinAxis.setAlpha(80);
        styleSinAxis.setStyle(Paint.Style.STROKE);

        // Copy of the sin axis paint with its own color.
        styleCosAxis = new Paint(styleSinAxis);
        styleCosAxis.setAntiAlias(true);
        styleCosAxis.setColor(colorCos);
        styleCosAxis.setAlpha(80);
        styleCosAxis.setStyle(Paint.Style.STROKE);

        styleTgAxis = new Paint();
        styleTgAxis.setAntiAlias(true);
        styleTgAxis.setColor(colorTg);
        styleTgAxis.setAlpha(80);
        styleTgAxis.setStyle(Paint.Style.STROKE);

        styleCtgAxis = new Paint();
        styleCtgAxis.setAntiAlias(true);
        styleCtgAxis.setColor(colorCtg);
        styleCtgAxis.setAlpha(80);
        styleCtgAxis.setStyle(Paint.Style.STROKE);

        styleSinLabels = new Paint();
        styleSinLabels.setAntiAlias(true);
        styleSinLabels.setColor(colorSin);
        styleSinLabels.setAlpha(120);
        styleSinLabels.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleSinLabels.setTextAlign(Paint.Align.LEFT);

        styleCosLabels = new Paint();
        styleCosLabels.setAntiAlias(true);
        styleCosLabels.setColor(colorCos);
        styleCosLabels.setAlpha(120);
        styleCosLabels.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleCosLabels.setTextAlign(Paint.Align.CENTER);

        styleCtgLabels = new Paint();
        styleCtgLabels.setAntiAlias(true);
        styleCtgLabels.setColor(colorCtg);
        styleCtgLabels.setAlpha(120);
        styleCtgLabels.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleCtgLabels.setTextAlign(Paint.Align.RIGHT);

        styleTgLabels = new Paint();
        styleTgLabels.setAntiAlias(true);
        styleTgLabels.setColor(colorTg);
        styleTgLabels.setAlpha(120);
        styleTgLabels.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleTgLabels.setTextAlign(Paint.Align.LEFT);

        styleSinAxisName = new Paint();
        styleSinAxisName.setAntiAlias(true);
        styleSinAxisName.setColor(colorSin);
        styleSinAxisName.setAlpha(255);
        styleSinAxisName.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleSinAxisName.setTextAlign(Paint.Align.CENTER);

        styleCosAxisName = new Paint();
        styleCosAxisName.setAntiAlias(true);
        styleCosAxisName.setColor(colorCos);
        styleCosAxisName.setAlpha(255);
        styleCosAxisName.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleCosAxisName.setTextAlign(Paint.Align.LEFT);

        styleTgAxisName = new Paint();
        styleTgAxisName.setAntiAlias(true);
        styleTgAxisName.setColor(colorTg);
        styleTgAxisName.setAlpha(255);
        styleTgAxisName.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleTgAxisName.setTextAlign(Paint.Align.RIGHT);

        styleCtgAxisName = new Paint();
        styleCtgAxisName.setAntiAlias(true);
        styleCtgAxisName.setColor(colorCtg);
        styleCtgAxisName.setAlpha(255);
        styleCtgAxisName.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleCtgAxisName.setTextAlign(Paint.Align.LEFT);

        // The cosec and sec bars use the sine and cosine colors, while their dots and texts use
        // the cosec and sec colors.
        styleCosecStroke = new Paint();
        styleCosecStroke.setAntiAlias(true);
        styleCosecStroke.setColor(colorSin);
        styleCosecStroke.setAlpha(100);
        styleCosecStroke.setStyle(Paint.Style.STROKE);

        styleCosecStrokeBg = new Paint();
        styleCosecStrokeBg.setAntiAlias(true);
        styleCosecStrokeBg.setColor(colorSin);
        styleCosecStrokeBg.setAlpha(80);
        styleCosecStrokeBg.setStyle(Paint.Style.STROKE);

        styleCosecFill = new Paint();
        styleCosecFill.setAntiAlias(true);
        styleCosecFill.setColor(colorCosec);
        styleCosecFill.setStyle(Paint.Style.FILL);

        styleSecStroke = new Paint();
        styleSecStroke.setAntiAlias(true);
        styleSecStroke.setColor(colorCos);
        styleSecStroke.setAlpha(100);
        styleSecStroke.setStyle(Paint.Style.STROKE);

        styleSecStrokeBg = new Paint();
        styleSecStrokeBg.setAntiAlias(true);
        styleSecStrokeBg.setColor(colorCos);
        styleSecStrokeBg.setAlpha(80);
        styleSecStrokeBg.setStyle(Paint.Style.STROKE);

        styleSecFill = new Paint();
        styleSecFill.setAntiAlias(true);
        styleSecFill.setColor(colorSec);
        styleSecFill.setStyle(Paint.Style.FILL);

        styleProjectionLines = new Paint();
        styleProjectionLines.setAntiAlias(true);
        styleProjectionLines.setColor(0xffffff);
        styleProjectionLines.setAlpha(100);
        styleProjectionLines.setStyle(Paint.Style.STROKE);

        styleBaseTriangle = new Paint();
        styleBaseTriangle.setAntiAlias(true);
        styleBaseTriangle.setColor(0xffffff);
        styleBaseTriangle.setAlpha(40);
        styleProjectionLines.setStyle(Paint.Style.FILL);

        styleSinStroke = new Paint();
        styleSinStroke.setAntiAlias(true);
        styleSinStroke.setColor(colorSin);
        styleSinStroke.setStyle(Paint.Style.STROKE);

        styleSinStrokeBg = new Paint();
        styleSinStrokeBg.setAntiAlias(true);
        styleSinStrokeBg.setColor(colorSin);
        styleSinStrokeBg.setAlpha(125);
        styleSinStrokeBg.setStyle(Paint.Style.STROKE);

        styleSinFill = new Paint();
        styleSinFill.setAntiAlias(true);
        styleSinFill.setColor(colorSin);
        styleSinFill.setStyle(Paint.Style.FILL);

        styleSinValue = new Paint();
        styleSinValue.setAntiAlias(true);
        styleSinValue.setColor(colorSin);
        styleSinValue.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        styleSinValue.setTextAlign(Paint.Align.RIGHT);

        styleCosStroke = new Paint();
        styleCosStroke.setAntiAlias(true);
        styleCosStroke.setColor(colorCos);
        styleCosStroke.setStyle(Paint.Style.STROKE);

        styleCosStrokeBg = new Paint();
        styleCosStrokeBg.setAntiAlias(true);
        styleCosStrokeBg.setColor(colorCos);
        styleCosStrokeBg.setAlpha(125);
        styleCosStrokeBg.setStyle(Paint.Style.STROKE);

        styleCosFill = new Paint();
        styleCosFill.setAntiAlias(true);
        styleCosFill.setColor(colorCos);
        styleCosFill.setStyle(Paint.Style.FILL);

        styleCosValue = new Paint();
        styleCosValue.setAntiAlias(true);
        styleCosValue.setColor(colorCos);
        styleCosValue.setStyle(Paint.Style.FILL);
        styleCosValue.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        styleCosValue.setTextAlign(Paint.Align.CENTER);

        styleTgStroke = new Paint();
        styleTgStroke.setAntiAlias(true);
        styleTgStroke.setColor(colorTg);
        styleTgStroke.setStyle(Paint.Style.STROKE);

        styleTgStrokeBg = new Paint();
        styleTgStrokeBg.setAntiAlias(true);
        styleTgStrokeBg.setColor(colorTg);
        styleTgStrokeBg.setAlpha(125);
        styleTgStrokeBg.setStyle(Paint.Style.STROKE);

        styleTgFill = new Paint();
        styleTgFill.setAntiAlias(true);
        styleTgFill.setColor(colorTg);
        styleTgFill.setStyle(Paint.Style.FILL);

        styleTgValue = new Paint();
        styleTgValue.setAntiAlias(true);
        styleTgValue.setColor(colorTg);
        styleTgValue.setStyle(Paint.Style.FILL);
        styleTgValue.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        styleTgValue.setTextAlign(Paint.Align.LEFT);

        // A centered copy of the tg value paint for the tangents-mode label that runs along the
        // tangent line; setup() sets its size.
        styleTgValue2 = new Paint(styleTgValue);
        styleTgValue2.setTextAlign(Paint.Align.CENTER);

        styleCtgStroke = new Paint();
        styleCtgStroke.setAntiAlias(true);
        styleCtgStroke.setColor(colorCtg);
        styleCtgStroke.setStyle(Paint.Style.STROKE);

        styleCtgStrokeBg = new Paint();
        styleCtgStrokeBg.setAntiAlias(true);
        styleCtgStrokeBg.setColor(colorCtg);
        styleCtgStrokeBg.setAlpha(125);
        styleCtgStrokeBg.setStyle(Paint.Style.STROKE);

        styleCtgFill = new Paint();
        styleCtgFill.setAntiAlias(true);
        styleCtgFill.setColor(colorCtg);
        styleCtgFill.setStyle(Paint.Style.FILL);

        styleCtgValue = new Paint();
        styleCtgValue.setAntiAlias(true);
        styleCtgValue.setColor(colorCtg);
        styleCtgValue.setStyle(Paint.Style.FILL);
        styleCtgValue.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        styleCtgValue.setTextAlign(Paint.Align.CENTER);

        styleSecValue = new Paint();
        styleSecValue.setAntiAlias(true);
        styleSecValue.setColor(colorSec);
        styleSecValue.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        styleSecValue.setTextAlign(Paint.Align.CENTER);

        styleCosecValue = new Paint();
        styleCosecValue.setAntiAlias(true);
        styleCosecValue.setColor(colorCosec);
        styleCosecValue.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        styleCosecValue.setTextAlign(Paint.Align.CENTER);

        styleArcStroke = new Paint();
        styleArcStroke.setAntiAlias(true);
        styleArcStroke.setColor(colorAlpha);
        styleArcStroke.setStyle(Paint.Style.STROKE);

        styleArcValue = new Paint();
        styleArcValue.setAntiAlias(true);
        styleArcValue.setColor(colorAlpha);
        styleArcValue.setStyle(Paint.Style.FILL);
        styleArcValue.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleArcValue.setTextAlign(Paint.Align.CENTER);

        styleArcLabelValue = new Paint();
        styleArcLabelValue.setAntiAlias(true);
        styleArcLabelValue.setColor(colorAlpha);
        styleArcLabelValue.setStyle(Paint.Style.FILL);
        styleArcLabelValue.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleArcLabelValue.setTextAlign(Paint.Align.LEFT);

        // Paints for the target dot and ring, the center dot, the angle mark and the hypotenuse;
        // setup() supplies the stroke widths.
        stylePointTargetFill = new Paint();
        stylePointTargetFill.setColor(colorAlpha);
        stylePointTargetFill.setAntiAlias(true);
        stylePointTargetFill.setStyle(Paint.Style.FILL);

        stylePointTargetStroke = new Paint();
        stylePointTargetStroke.setColor(colorPointTarget);
        stylePointTargetStroke.setAntiAlias(true);
        stylePointTargetStroke.setStyle(Paint.Style.STROKE);

        styleCenterPoint = new Paint();
        styleCenterPoint.setColor(colorCenterPoint);
        styleCenterPoint.setAntiAlias(true);
        styleCenterPoint.setStyle(Paint.Style.FILL);

        styleArcLabel = new Paint();
        styleArcLabel.setColor(colorAlpha);
        styleArcLabel.setAntiAlias(true);
        styleArcLabel.setStyle(Paint.Style.STROKE);

        styleHypotenuse = new Paint();
        styleHypotenuse.setColor(colorPointTarget);
        styleHypotenuse.setAntiAlias(true);
        styleHypotenuse.setStyle(Paint.Style.STROKE);

        styleSecAxisName = new Paint();
        styleSecAxisName.setAntiAlias(true);
        styleSecAxisName.setColor(colorSec);
        styleSecAxisName.setStyle(Paint.Style.FILL);
        styleSecAxisName.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleSecAxisName.setTextAlign(Paint.Align.LEFT);

        styleCosecAxisName = new Paint();
        styleCosecAxisName.setAntiAlias(true);
        styleCosecAxisName.setColor(colorCosec);
        styleCosecAxisName.setStyle(Paint.Style.FILL);
        styleCosecAxisName.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        styleCosecAxisName.setTextAlign(Paint.Align.LEFT);
    }
}
