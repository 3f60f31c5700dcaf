/*
 * Static helpers for bundled assets and files: MD5 digests of assets or filesystem files as raw
 * bytes or lowercase hex, copying an asset to a path, reading an asset as text, and reading values
 * from the app's manifest meta-data. The hex variants wrap the byte variants and turn a null
 * digest into an empty string, which PNBookSourceUtil tests to detect failure. Errors are printed
 * and reported through null, empty-string or false results rather than thrown.
 */
package com.pn.pncommonlib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;

public class PNUtils {
    /**
     * Returns "" when the file is missing or cannot be read, because getFileMD5 then yields null.
     */
    public static String getFileHexMD5(String filePath) {
        byte[] bytes = getFileMD5(filePath);
        if (bytes != null) {
            return byte2hex(bytes);
        }
        return "";
    }

    /**
     * Streams the asset through a 1 MiB buffer so the whole file never has to be in memory at
     * once; returns null if opening, reading or the MD5 lookup fails.
     */
    public static byte[] getAssetFileMD5(Context context, String file) {
        byte[] md5 = null;
        InputStream inputStream = null;
        try {
            AssetManager res = context.getAssets();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            inputStream = res.open(file);
            int len;
            byte[] bytes = new byte[1024 * 1024 * 1];
            while ((len = inputStream.read(bytes)) != -1) {
                digest.update(bytes, 0, len);
            }
            md5 = digest.digest();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return md5;
    }

    /**
     * Returns null without opening anything when the path does not exist, and null as well on any
     * read failure.
     */
    public static byte[] getFileMD5(String file) {
        byte[] md5 = null;
        FileInputStream in = null;
        try {
            File _file = new File(file);
            if (!_file.exists()) {
                return null;
            }
            in = new FileInputStream(file);
            byte[] bytes = new byte[1024 * 1024 * 1];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            int len;
            while ((len = in.read(bytes)) > 0) {
                digest.update(bytes, 0, len);
            }
            md5 = digest.digest();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return md5;
    }

    public static String getAssetFileHexMD5(Context context, String file) {
        byte[] bytes = getAssetFileMD5(context, file);
        if (bytes != null) {
            return byte2hex(bytes);
        }
        return "";
    }

    /**
     * Each byte becomes exactly two lowercase hex digits, with negative bytes formatted as
     * unsigned, e.g. {0x0a, -1} gives "0aff"; a 16-byte MD5 therefore yields 32 characters.
     */
    public static String byte2hex(byte[] bytes) {
        StringBuilder sign = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            sign.append(String.format("%02x", bytes[i]));
        }
        return sign.toString();
    }


    /**
     * Copies an asset byte for byte to a new file and returns true only once the copy has been
     * written and flushed.
     */
    public static boolean copyFileFromAsset(Context context, String assetFilePath, String saveFilePath) {
        if (TextUtils.isEmpty(assetFilePath)) {
            return false;
        }
        if (TextUtils.isEmpty(saveFilePath)) {
            return false;
        }
        File saveFile = new File(saveFilePath);
        // An existing destination is never overwritten; the method reports false instead, just as
        // it does for an empty path or an IO error.
        if (saveFile.exists()) {
            return false;
        }

        AssetManager assetManager = context.getAssets();
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = assetManager.open(assetFilePath);
            fos = new FileOutputStream(saveFile);
            int count = 0;
            byte[] buffer = new byte[1024 * 1024];
            while ((count = is.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
            // Returning from inside the try still runs the finally block, so both streams are
            // closed before the caller sees true.
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }

            } catch (IOException iex) {
                iex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns null only for a null context and "Unknown" when the package info or its meta-data
     * bundle is unavailable; otherwise it returns the text form of the stored value.
     */
    public static String getMetaData(Context context, String key) {
        if (context == null) {
            return null;
        }
        String result = null;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            ApplicationInfo info = null;
            try {
                info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (info != null && info.metaData != null) {
                // Concatenating with "" turns values stored as other types, such as numbers or
                // booleans, into their text form.
                result = info.metaData.get(key) + "";
            }
        }
        return TextUtils.isEmpty(result) ? "Unknown" : result;
    }

    /**
     * The ad type of this build ("all", "common" or a channel name), from the manifest meta-data.
     */
    public static String getAPKADType(Context context) {
        return getMetaData(context, "APK_AD_TYPE");
    }

    public static String getAPKChannel(Context context) {
        return getMetaData(context, "APK_CHANNEL");
    }

    public static String getAPKFirstChannel(Context context) {
        return getMetaData(context, "APK_FIRST_CHANNEL");
    }

    /**
     * Reads the asset line by line in the platform default charset and rejoins with "\n", so
     * "\r\n" endings become "\n" and the last line also gains a trailing newline; an empty asset
     * gives "", and an empty path or an IO failure gives null.
     */
    public static String readTxtFileFromAsset(Context context, String path) {
        if (TextUtils.isEmpty(path)) return null;
        StringBuilder builder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        InputStreamReader streamReader = null;
        BufferedReader reader = null;
        try {
            inputStream = assetManager.open(path);
            streamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(streamReader);
            String line = null;
            while ((line = reader.readLine()) != null) {
                builder.append(line + "\n");
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) reader.close();
                if (streamReader != null) streamReader.close();
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
