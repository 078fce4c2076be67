package com.google.android.gms.vision.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Scanner;

/**
 * Stand-in for the vision library's TextRecognizer: hands the frame to Debian's tesseract command
 * and gives each paragraph it reads as a TextBlock. It is operational when that command is on the
 * PATH.
 */
public class TextRecognizer {

    private final Context context;

    private TextRecognizer(Context context) {
        this.context = context;
    }

    public boolean isOperational() {
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            if (new File(dir, "tesseract").canExecute())
                return true;
        }
        return false;
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        try {
            File image = File.createTempFile("frame", ".png", context.getCacheDir());
            FileOutputStream out = new FileOutputStream(image);
            frame.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Process tesseract = new ProcessBuilder("tesseract", image.getPath(), "stdout")
                    .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            // Blocks are tesseract's paragraphs split on blank lines, not the library's own
            // layout, and they are keyed 0, 1, 2 in reading order.
            Scanner paragraphs = new Scanner(tesseract.getInputStream(), "UTF-8").useDelimiter("\\n\\s*\\n");
            while (paragraphs.hasNext()) {
                String value = paragraphs.next().trim();
                if (!value.isEmpty())
                    blocks.append(blocks.size(), new TextBlock(value));
            }
            tesseract.waitFor();
            image.delete();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return blocks;
    }

    /**
     * Each detect ends its own tesseract process, so nothing is held here.
     */
    public void release() {
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TextRecognizer build() {
            return new TextRecognizer(context);
        }
    }
}
