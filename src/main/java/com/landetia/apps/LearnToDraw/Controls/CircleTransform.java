/*
 * Crops a bitmap for Glide to a square whose side is the shorter of its width and height, and
 * fills the circle inscribed in that square. The source's middle is shifted onto the square's
 * middle, so the centre of the image ends up inside the circle. The circle is painted with a
 * clamped bitmap shader and an anti-aliased paint.
 */
package com.landetia.apps.LearnToDraw.Controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops an image to the largest centred circle.
 */
public class CircleTransform extends BitmapTransformation {

    public CircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A 200 by 300 source gives size 200. The translation below is then (0, -50), so source
        // rows 50 to 249 fall on the square.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // Reuses a pooled bitmap of exactly size by size when one is free, and allocates a new one
        // only when the pool has none.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Moves the centre of the image to the centre of the circle.
        Matrix matrix = new Matrix();
        matrix.setTranslate((size - toTransform.getWidth()) / 2f, (size - toTransform.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float radius = size / 2f;
        new Canvas(result).drawCircle(radius, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide keys cached results by this id, and the class name is the same for every instance.
        return CircleTransform.class.getName();
    }
}
