// Stand-in for the media picker library's MediaPickerContract: asks the system picker (ACTION_GET_CONTENT)
// and turns the returned Uri into a picked file.
package com.quexin.pickmedialib.result.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import com.quexin.pickmedialib.model.MediaModel;
import com.quexin.pickmedialib.model.MediaPickerParameter;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class MediaPickerContract extends ActivityResultContract<MediaPickerParameter, MediaPickerContract.Result> {
    private Context context;

    @Override
    public Intent createIntent(Context context, MediaPickerParameter input) {
        this.context = context.getApplicationContext();
        return new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.mimeType);
    }

    @Override
    public Result parseResult(int resultCode, Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null) {
            return new Result(null);
        }
        if ("file".equals(uri.getScheme())) {
            return new Result(new MediaModel(context, new File(uri.getPath())));
        }
        // A content Uri is copied into the cache, since the callers read the media by path.
        File file = new File(context.getCacheDir(), uri.getLastPathSegment());
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new Result(new MediaModel(context, file));
        } catch (Exception e) {
            return new Result(null);
        }
    }

    public static class Result {
        private final MediaModel first;

        Result(MediaModel first) {
            this.first = first;
        }

        public boolean isPicked() {
            return first != null;
        }

        public MediaModel getFirst() {
            return first;
        }
    }
}
