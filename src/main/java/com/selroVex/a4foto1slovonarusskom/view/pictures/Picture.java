/*
 * A frame view that inflates a template holding an image and a description text, then shows a
 * drawable taken from XML attributes, from setDrawable or from another Picture. The copy
 * constructor builds a fresh view with the source's drawable, current size and description text;
 * TilePictures uses it for its zoomed overlay. Attribute constructors call loadAttributes before
 * initViews, so the drawable field is already set when the image view is filled.
 */
package com.selroVex.a4foto1slovonarusskom.view.pictures;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selroVex.a4foto1slovonarusskom.R;

public class Picture extends FrameLayout{

    private TextView descriptionView;
    private ImageView imageView;
    private Drawable drawable;
    private View root;

    /**
     * Copies the drawable and the source's laid-out size, which is 0 by 0 if the source has not
     * been laid out yet. The description is copied after initViews because descriptionView exists
     * only once the template is inflated.
     */
    public Picture(Picture picture) {
        super(picture.getContext());
        this.drawable = picture.drawable;
        setLayoutParams(new LayoutParams(picture.getWidth(), picture.getHeight()));
        initViews(picture.getContext());
        descriptionView.setText(picture.descriptionView.getText());
    }

    public Picture(Context context) {
        super(context);
        initViews(context);
    }


    public Picture(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must precede initViews, which applies the drawable only when it is non-null.
        loadAttributes(context, attrs);
        initViews(context);
    }

    public Picture(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initViews(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.Picture,
                0, 0);

        try {
            // Reads pictureDrawable; any failure falls back to the launcher
            // foreground icon.
            drawable = a.getDrawable(R.styleable.Picture_pictureDrawable);
        } catch(Exception e) {
            drawable = getResources().getDrawable(R.drawable.ic_launcher_foreground);
        } finally {
            // Returns the TypedArray to its pool; it must not be read after this.
            a.recycle();
        }
    }

    /**
     * Keeps the field and the shown image in sync; needs initViews to have run, which every
     * constructor does.
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        imageView.setImageDrawable(drawable);
    }

    private void initViews(Context context) {
        setClipChildren(false);
        // With attachToRoot true the template's children are added to this view and inflate
        // returns this Picture itself.
        root = LayoutInflater.from(context).inflate(R.layout.template_picture, this, true);
        descriptionView = root.findViewById(R.id.autor_sescription);
        imageView = root.findViewById(R.id.image);
        // In the context-only constructor the drawable is still null here, so the image keeps
        // whatever the template sets.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
    }


    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setAutorDescriptionVisibility(int visibility) {
        descriptionView.setVisibility(visibility);
    }


    public void setAutorDescription(String autorDescription) {
        descriptionView.setText(autorDescription);
    }
}
