/*
 * A square container of four Picture tiles plus a question button, loaded from a template, with
 * drawables from XML attributes or setDrawables and author names from setAutors. Tapping a tile
 * adds a copy of it on top with its description shown and scales it from its outer corner until
 * its width matches the container. A further tap on any tile or on the copy shrinks the copy back
 * to scale 1 and removes it. selectedPicture is the shared state deciding which of the two
 * happens. onMeasure forces the height to equal the width.
 */
package com.selroVex.a4foto1slovonarusskom.view.pictures;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.selroVex.a4foto1slovonarusskom.R;
import com.selroVex.a4foto1slovonarusskom.game.SoundManager;

import java.util.ArrayList;
import java.util.List;

import junit.framework.Assert;

public class TilePictures extends FrameLayout {

    /**
     * Holds four entries after loadAttributes; null for the context-only constructor until
     * setDrawables is called.
     */
    private List<Drawable> drawables;
    private List<String> autorNames;
    /**
     * Order follows picture1 to picture4, and a tile's index here is its position 0 to 3 used for
     * pivots.
     */
    private List<Picture> pictures;

    /**
     * Non-null only while a zoomed copy is on screen.
     */
    private Picture selectedPicture;

    private View questionButton;

    public TilePictures(Context context) {
        super(context);
        initViews(context);
    }


    public TilePictures(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initViews(context);
    }

    public TilePictures(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initViews(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Always yields exactly four entries, drawable1 to drawable4, each with the
        // launcher icon as fallback.
        drawables = new ArrayList<>();

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TilePictures,
                0, 0);

        try {
            // Each attribute has its own try, so one failure cannot drop the later entries and
            // indices stay aligned with the four pictures. An unset attribute makes getDrawable
            // return null rather than throw, so the fallback covers only exceptions.
            try {
                drawables.add(a.getDrawable(R.styleable.TilePictures_drawable1));
            } catch (Exception e) {
                drawables.add(context.getResources().getDrawable(R.drawable.ic_launcher_foreground));
            }
            try {
                drawables.add(a.getDrawable(R.styleable.TilePictures_drawable2));
            } catch (Exception e) {
                drawables.add(context.getResources().getDrawable(R.drawable.ic_launcher_foreground));
            }
            try {
                drawables.add(a.getDrawable(R.styleable.TilePictures_drawable3));
            } catch (Exception e) {
                drawables.add(context.getResources().getDrawable(R.drawable.ic_launcher_foreground));
            }
            try {
                drawables.add(a.getDrawable(R.styleable.TilePictures_drawable4));
            } catch (Exception e) {
                drawables.add(context.getResources().getDrawable(R.drawable.ic_launcher_foreground));
            }
        } finally {
            a.recycle();
        }
    }

    private void initViews(Context context)
    {
        setClipChildren(false);

        pictures = new ArrayList<>();

        LayoutInflater.from(context).inflate(R.layout.template_tile_pictures, this, true);

        questionButton = findViewById(R.id.question_button);
        pictures.add(findViewById(R.id.picture1));
        pictures.add(findViewById(R.id.picture2));
        pictures.add(findViewById(R.id.picture3));
        pictures.add(findViewById(R.id.picture4));

        // Skipped for the context-only constructor, because only the attribute constructors run
        // loadAttributes; the loop relies on at most four drawables.
        if (drawables != null) {
            for (int i = 0; i < drawables.size(); i++) {
                pictures.get(i).setDrawable(drawables.get(i));
                // Tiles hide their description; the zoomed copy turns it back on.
                pictures.get(i).setAutorDescriptionVisibility(INVISIBLE);
            }
        }

        for (final Picture pictureView : pictures) {
            // Captured by the listener to pick the pivot corner when zooming in.
            final int index = pictures.indexOf(pictureView);
            pictureView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedPicture != null) {
                        SoundManager.playSound(SoundManager.zoomOutSoundId);
                        final Picture picture = selectedPicture;
                        // Cleared before the shrink starts, so a click during the animation begins
                        // a new zoom instead of shrinking the same copy twice.
                        selectedPicture = null;
                        // The shrinking copy no longer reacts to taps.
                        picture.setOnClickListener(null);

                        // Starts from the current scale, so a copy tapped mid-growth shrinks from
                        // where it is.
                        final ValueAnimator animator = ValueAnimator.ofFloat(picture.getScaleX(), 1f);
                        animator.setDuration(200);

                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                // The tag holds the tile index set when the copy was created.
                                int index = (int) picture.getTag();
                                // Pivot at the tile's outer corner: index 0 top-left, 1 top-right,
                                // 2 bottom-left, 3 bottom-right. Index 3, for example, pivots at
                                // (width, height), so the copy grows up and to the left toward the
                                // rest of the container.
                                picture.setPivotX((index == 0 || index == 2) ? 0 : picture.getWidth());
                                picture.setPivotY((index == 0 || index == 1) ? 0 : picture.getHeight());

                                float progress = (Float) animation.getAnimatedValue();
                                picture.setScaleX(progress);
                                picture.setScaleY(progress);
                            }
                        });

                        animator.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The copy is removed both when the shrink finishes and when it is
                                // cancelled.
                                removeView(picture);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                removeView(picture);
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });

                        animator.start();
                    } else {
                        SoundManager.playSound(SoundManager.zoomInSoundId);
                        // The copy gets the tile's drawable, size and description; the tile itself
                        // stays in place.
                        final Picture picture = new Picture(pictureView);
                        selectedPicture = picture;
                        selectedPicture.setAutorDescriptionVisibility(VISIBLE);
                        selectedPicture.setTag(index); // 0 1 2 3
                        // Here this is the enclosing click listener, so tapping the copy runs the
                        // zoom-out branch.
                        selectedPicture.setOnClickListener(this);
                        TilePictures.this.addView(picture);
                        picture.setX(view.getX());
                        // Y is taken from the tile's parent rather than the tile, so the vertical
                        // offset is that of the parent view within this container.
                        picture.setY(((View)view.getParent()).getY());

                        // Scale that makes the tile as wide as the container, e.g. a 1000 px
                        // container and a 490 px tile give about 2.04; the copy's height scales by
                        // the same factor.
                        final float destProgress = (float) TilePictures.this.getWidth() / view.getWidth();

                        // No duration is set, so the ValueAnimator default of 300 ms applies.
                        ValueAnimator animator = ValueAnimator.ofFloat(1f, destProgress);
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                picture.setPivotX((index == 0 || index == 2) ? 0 : picture.getWidth());
                                picture.setPivotY((index == 0 || index == 1) ? 0 : picture.getHeight());
                                picture.setScaleX((Float) animation.getAnimatedValue());
                                picture.setScaleY((Float) animation.getAnimatedValue());
                            }
                        });
                        animator.start();
                    }
                }
            });

        }
    }

    public void setRoundsVisibility(int visibility)
    {
        for (Picture pictureView : pictures) {
            // Each Picture's template must contain a view with id round_view.
            pictureView.findViewById(R.id.round_view).setVisibility(visibility);
        }
    }

    public List<Drawable> getDrawables() {
        return drawables;
    }

    /**
     * Needs exactly as many drawables as pictures, four; otherwise Assert throws
     * AssertionFailedError after the field has already been replaced.
     */
    public void setDrawables(List<Drawable> drawables) {
        this.drawables = drawables;
        Assert.assertEquals(drawables.size(), pictures.size());
        for (int i = 0; i < drawables.size(); i++) {
            pictures.get(i).setDrawable(drawables.get(i));
        }
    }

    /**
     * Same size rule as setDrawables. The names stay hidden on the tiles and appear on a zoomed
     * copy, which copies the tile's text, so they must be set before a tap to show up.
     */
    public void setAutors(List<String> autors) {
        this.autorNames = autors;
        Assert.assertEquals(autors.size(), pictures.size());
        for (int i = 0; i < pictures.size(); i++) {
            pictures.get(i).setAutorDescription(autors.get(i));
        }
    }

    public View getQuestionButton() {
        return questionButton;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with an exact height equal to the width.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY));
        // Forces a square, children included: height equals the measured width and is also
        // written into the layout params.
        int size = MeasureSpec.getSize(widthMeasureSpec);

        // getLayoutParams() is null until the view has a parent, so measuring is assumed to happen
        // only after it is added.
        getLayoutParams().height = size;
        setMeasuredDimension(size, size);
    }
}
