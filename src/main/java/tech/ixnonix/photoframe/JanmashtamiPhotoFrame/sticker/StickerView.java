package tech.ixnonix.photoframe.JanmashtamiPhotoFrame.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import tech.ixnonix.photoframe.JanmashtamiPhotoFrame.R;
import unnamed.DeleteStickerListener;
import unnamed.ListenedDrawableSticker;
import unnamed.Sticker;
import unnamed.StickerEventNotifier;
import unnamed.StickerRunnable;

/**
 * The editor's sticker canvas. It lays out its children like a FrameLayout and draws its stickers
 * over them, in the order they were added. A touch down picks the topmost sticker under the finger
 * (or an icon of the selected one), one finger drags it, two fingers scale and turn it about its
 * centre. The selected sticker gets a border, a delete icon at its top-left corner and an edit
 * icon at its bottom-right corner. Touches that miss every sticker go on to the children. While
 * locked it ignores touch and draws neither border nor icons, so a capture holds the stickers
 * alone; while constrained each sticker's centre stays inside the view.
 */
public class StickerView extends FrameLayout {

    /**
     * What the listener is told. Each method gets the sticker concerned. This canvas can neither
     * flip nor double-tap, so it never calls onStickerFlipped or onStickerDoubleTapped.
     */
    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);

        void onStickerTouchedDown(@NonNull Sticker sticker);
    }

    /** Operation codes for setOperation: no gesture under way; moves are ignored. */
    public static final int OPERATION_NONE = 0;
    /** One finger drags the current sticker. */
    public static final int OPERATION_DRAG = 1;
    /** Two fingers scale and turn the current sticker about its centre. */
    public static final int OPERATION_ZOOM_ROTATE = 2;
    /** The gesture belongs to an icon: moves and the release go to the icon's listener. */
    public static final int OPERATION_ICON = 3;

    /** Icon size on screen, in dp. */
    public static final float ICON_SIZE_DP = 30f;

    public final List<Sticker> stickers = new ArrayList<>();
    public final List<ListenedDrawableSticker> icons = new ArrayList<>();
    public final ListenedDrawableSticker deleteIcon;
    public final ListenedDrawableSticker editIcon;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float iconSize;
    public final int touchSlop;

    public Sticker currentSticker;
    public ListenedDrawableSticker currentIcon;
    public OnStickerOperationListener stickerListener;
    public boolean locked;
    public boolean constrained;
    /** One of the OPERATION_ codes; the touch handling reads it on every move. */
    public int operation = OPERATION_NONE;

    // State of the gesture under way.
    private final Matrix downMatrix = new Matrix();
    private final Matrix moveMatrix = new Matrix();
    private PointF midPoint = new PointF();
    private float downX, downY;
    private int dragPointerId = -1;
    private float oldDistance = 1f, oldRotation;
    private boolean moved, dragged, zoomed;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        iconSize = ICON_SIZE_DP * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * density);
        borderPaint.setColor(Color.GRAY);

        deleteIcon = new ListenedDrawableSticker(
                ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_close), 255);
        deleteIcon.setListener(new DeleteStickerListener());
        editIcon = new ListenedDrawableSticker(
                ContextCompat.getDrawable(getContext(), R.drawable.sticker_ic_edit), 255);
        editIcon.setListener(new StickerEventNotifier());
        icons.add(deleteIcon);
        icons.add(editIcon);
    }

    // ---- Stickers ----

    /**
     * Adds a sticker on top, centred and scaled down to at most half the view, and makes it
     * current. Before the view has its size, the placement is posted to run after layout.
     */
    @NonNull
    public StickerView addSticker(@NonNull Sticker sticker) {
        if (ViewCompat.isLaidOut(this) && getWidth() > 0 && getHeight() > 0) {
            runStickerAction(sticker, -1);
        } else {
            post(new StickerRunnable(this, sticker, -1));
        }
        return this;
    }

    /**
     * Shows a sticker that was edited in place again and keeps it current. A sticker that is not on
     * the canvas is added instead.
     */
    public void updateSticker(@NonNull Sticker sticker) {
        if (!stickers.contains(sticker)) {
            addSticker(sticker);
            return;
        }
        currentSticker = sticker;
        invalidate();
    }

    /**
     * Places the sticker (centred, at most half the view) and puts it into the stack at index,
     * counted from the bottom; an index below 0 or past the end puts it on top. It becomes the
     * current sticker and the listener is told onStickerAdded(sticker).
     */
    public void runStickerAction(@NonNull Sticker sticker, int index) {
        stickers.remove(sticker);
        placeSticker(sticker);
        if (index < 0 || index > stickers.size()) {
            stickers.add(sticker);
        } else {
            stickers.add(index, sticker);
        }
        currentSticker = sticker;
        if (stickerListener != null) {
            stickerListener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void placeSticker(Sticker sticker) {
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float width = sticker.getWidth();
        float height = sticker.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min(1f, Math.min(viewWidth / 2f / width, viewHeight / 2f / height));
        matrix.postScale(scale, scale);
        matrix.postTranslate((viewWidth - width * scale) / 2f, (viewHeight - height * scale) / 2f);
    }

    @Nullable
    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Removes the current sticker and tells the listener onStickerDeleted(sticker). Returns whether
     * one was removed.
     */
    public boolean removeCurrentSticker() {
        Sticker sticker = currentSticker;
        if (sticker == null) {
            return false;
        }
        stickers.remove(sticker);
        currentSticker = null;
        if (stickerListener != null) {
            stickerListener.onStickerDeleted(sticker);
        }
        invalidate();
        return true;
    }

    // ---- Settings ----

    /**
     * A locked canvas ignores touch and draws no border or icons.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /**
     * A constrained canvas keeps each sticker's centre inside the view.
     */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
        if (constrained) {
            for (Sticker sticker : stickers) {
                constrain(sticker);
            }
            invalidate();
        }
    }

    public void setStickerListener(@Nullable OnStickerOperationListener listener) {
        this.stickerListener = listener;
    }

    @Nullable
    public OnStickerOperationListener getOnStickerOperationListener() {
        return stickerListener;
    }

    /**
     * Sets the operation code (see OPERATION_NONE and the codes after it) that the touch handling
     * reads on the following moves. A new touch down chooses the code afresh.
     */
    public void setOperation(int operation) {
        this.operation = operation;
    }

    private void constrain(Sticker sticker) {
        int width = getWidth();
        int height = getHeight();
        if (!constrained || width <= 0 || height <= 0) {
            return;
        }
        PointF center = sticker.getMappedCenter();
        float dx = 0, dy = 0;
        if (center.x < 0) {
            dx = -center.x;
        } else if (center.x > width) {
            dx = width - center.x;
        }
        if (center.y < 0) {
            dy = -center.y;
        } else if (center.y > height) {
            dy = height - center.y;
        }
        if (dx != 0 || dy != 0) {
            sticker.getMatrix().postTranslate(dx, dy);
        }
    }

    // ---- Drawing ----

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (int i = 0; i < stickers.size(); i++) {
            stickers.get(i).draw(canvas);
        }
        if (!locked && currentSticker != null && stickers.contains(currentSticker)) {
            float[] corners = currentSticker.getMappedCorners();
            for (int i = 0; i < 4; i++) {
                int next = (i + 1) % 4;
                canvas.drawLine(corners[2 * i], corners[2 * i + 1],
                        corners[2 * next], corners[2 * next + 1], borderPaint);
            }
            updateIcons();
            for (ListenedDrawableSticker icon : icons) {
                icon.draw(canvas);
            }
        }
    }

    /**
     * Puts the icons on the current sticker's corners: delete at the top left, edit at the bottom
     * right, each centred on its corner and upright. An icon's origin is its centre on the canvas.
     */
    private void updateIcons() {
        if (currentSticker == null) {
            return;
        }
        float[] corners = currentSticker.getMappedCorners();
        placeIcon(deleteIcon, corners[0], corners[1]);
        placeIcon(editIcon, corners[4], corners[5]);
    }

    private void placeIcon(ListenedDrawableSticker icon, float x, float y) {
        icon.setOriginX(x);
        icon.setOriginY(y);
        float side = Math.max(1, Math.max(icon.getWidth(), icon.getHeight()));
        float scale = iconSize / side;
        Matrix matrix = icon.getMatrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(x - icon.getWidth() * scale / 2f, y - icon.getHeight() * scale / 2f);
    }

    // ---- Touch ----

    @Nullable
    private ListenedDrawableSticker findIconAt(float x, float y) {
        if (currentSticker == null || !stickers.contains(currentSticker)) {
            return null;
        }
        updateIcons();
        // The edit icon is checked last-drawn first, like the stickers.
        for (int i = icons.size() - 1; i >= 0; i--) {
            ListenedDrawableSticker icon = icons.get(i);
            float dx = x - icon.getOriginX();
            float dy = y - icon.getOriginY();
            if (dx * dx + dy * dy <= (iconSize / 2f) * (iconSize / 2f)) {
                return icon;
            }
        }
        return null;
    }

    @Nullable
    private Sticker findStickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * Takes a gesture from the children when its down lands on a sticker or an icon; a down that
     * misses everything clears the selection and leaves the gesture to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            if (findIconAt(x, y) != null || findStickerAt(x, y) != null) {
                return true;
            }
            if (currentSticker != null) {
                currentSticker = null;
                invalidate();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onActionDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                onPointerDown(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                onActionMove(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(event);
                return true;
            case MotionEvent.ACTION_UP:
                onActionUp(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                operation = OPERATION_NONE;
                currentIcon = null;
                return true;
            default:
                return true;
        }
    }

    private boolean onActionDown(MotionEvent event) {
        operation = OPERATION_NONE;
        moved = false;
        dragged = false;
        zoomed = false;
        dragPointerId = event.getPointerId(0);
        float x = event.getX();
        float y = event.getY();

        currentIcon = findIconAt(x, y);
        if (currentIcon != null) {
            operation = OPERATION_ICON;
            currentIcon.onDown(this, event);
            invalidate();
            return true;
        }

        // A down that misses every sticker was already let go by onInterceptTouchEvent.
        Sticker sticker = findStickerAt(x, y);
        if (sticker == null) {
            return false;
        }
        currentSticker = sticker;
        operation = OPERATION_DRAG;
        handleDown(event);
        invalidate();
        return true;
    }

    /**
     * Starts a gesture on the current sticker at the event's first pointer: remembers the down
     * point and the sticker's matrix, and tells the listener onStickerTouchedDown(sticker). The
     * operation code is left as it is.
     */
    public void handleDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        moved = false;
        if (currentSticker != null) {
            downMatrix.set(currentSticker.getMatrix());
            midPoint = currentSticker.getMappedCenter();
            if (stickerListener != null) {
                stickerListener.onStickerTouchedDown(currentSticker);
            }
        }
    }

    private void onPointerDown(MotionEvent event) {
        if (currentSticker == null || event.getPointerCount() < 2
                || (operation != OPERATION_DRAG && operation != OPERATION_ZOOM_ROTATE)) {
            return;
        }
        operation = OPERATION_ZOOM_ROTATE;
        moved = true;
        oldDistance = distance(event);
        oldRotation = rotation(event);
        downMatrix.set(currentSticker.getMatrix());
        midPoint = currentSticker.getMappedCenter();
    }

    private void onActionMove(MotionEvent event) {
        switch (operation) {
            case OPERATION_DRAG:
                drag(event);
                break;
            case OPERATION_ZOOM_ROTATE:
                zoomAndRotate(event);
                break;
            case OPERATION_ICON:
                if (currentIcon != null) {
                    currentIcon.onMove(this, event);
                }
                break;
            default:
                break;
        }
    }

    private void drag(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        int index = event.findPointerIndex(dragPointerId);
        if (index < 0) {
            index = 0;
        }
        float dx = event.getX(index) - downX;
        float dy = event.getY(index) - downY;
        if (!moved && dx * dx + dy * dy < touchSlop * touchSlop) {
            return;
        }
        moved = true;
        dragged = true;
        moveMatrix.set(downMatrix);
        moveMatrix.postTranslate(dx, dy);
        currentSticker.setMatrix(moveMatrix);
        constrain(currentSticker);
        invalidate();
    }

    private void zoomAndRotate(MotionEvent event) {
        if (currentSticker == null || event.getPointerCount() < 2 || oldDistance <= 0) {
            return;
        }
        float scale = distance(event) / oldDistance;
        float degrees = rotation(event) - oldRotation;
        moveMatrix.set(downMatrix);
        moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
        moveMatrix.postRotate(degrees, midPoint.x, midPoint.y);
        currentSticker.setMatrix(moveMatrix);
        constrain(currentSticker);
        zoomed = true;
        invalidate();
    }

    private void onPointerUp(MotionEvent event) {
        if (operation != OPERATION_ZOOM_ROTATE || currentSticker == null) {
            return;
        }
        // With one finger left, it drags on from where it is.
        if (event.getPointerCount() == 2) {
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            dragPointerId = event.getPointerId(remaining);
            downX = event.getX(remaining);
            downY = event.getY(remaining);
            downMatrix.set(currentSticker.getMatrix());
            operation = OPERATION_DRAG;
        }
    }

    private void onActionUp(MotionEvent event) {
        int finished = operation;
        operation = OPERATION_NONE;
        Sticker sticker = currentSticker;

        if (finished == OPERATION_ICON) {
            ListenedDrawableSticker icon = currentIcon;
            currentIcon = null;
            if (icon != null) {
                icon.onUp(this, event);
            }
            invalidate();
            return;
        }
        if (sticker == null) {
            return;
        }
        if (!moved && finished == OPERATION_DRAG) {
            if (stickerListener != null) {
                stickerListener.onStickerClicked(sticker);
            }
        } else {
            if (dragged && stickerListener != null) {
                stickerListener.onStickerDragFinished(sticker);
            }
            if (zoomed && stickerListener != null) {
                stickerListener.onStickerZoomFinished(sticker);
            }
        }
        invalidate();
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float rotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                event.getX(1) - event.getX(0)));
    }
}
