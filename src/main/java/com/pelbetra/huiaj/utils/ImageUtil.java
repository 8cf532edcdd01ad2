/*
 * Helpers for local images: two ways to turn a Uri into a file path, a downsampled decode and a
 * circular crop. Each is static and stands alone.
 */
package com.pelbetra.huiaj.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片文件的路径、解码和圆形裁剪
 */
public class ImageUtil {

    /**
     * file:// 地址的本地路径，其他地址为 null
     */
    public static String getPathFromUri(Uri uri) {
        // uri must not be null; any other scheme, such as content, gives null.
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }

    /**
     * 从媒体库查出 content:// 地址对应的文件路径，查不到为 null
     */
    public static String queryPathFromUri(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Asks only for the DATA column; a null cursor means the provider gave no answer.
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // getColumnIndexOrThrow throws if the column is absent; the finally block still closes
            // the cursor.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 按 2 的幂缩小解码，宽高都不小于要求的尺寸
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the size into outWidth and outHeight, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: 4000×3000 with 1000×700 requested: sample goes to 2, then 4 (1000×750), and
        // stops because 8 would give a width of 500, below 1000.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 以短边为直径从中心裁出圆形
     */
    public static Bitmap toRoundBitmap(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Example: a 300×200 source gives size 200 and a shift of (-50, 0), so the middle 200×200
        // fills the circle.
        matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
