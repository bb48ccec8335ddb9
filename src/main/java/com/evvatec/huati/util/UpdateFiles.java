/*
 * Receives an update package in chunks, writes it to a zip under the update folder on external
 * storage, unpacks it there and removes the zip, then offers helpers to read and parse the JSON
 * file list and size the unpacked files. writeChunk keeps the open stream in a static field
 * between calls, so chunks must arrive in order from one caller, with finish set on the last. The
 * first chunk wipes the whole update folder, so files from an earlier update do not survive. The
 * delete helpers share another static field that carries each step's success.
 */
package com.evvatec.huati.util;

import android.os.Environment;

import com.evvatec.huati.entity.UpdateInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新文件类
 *
 */
public class UpdateFiles {

    /**
     * The zip sits inside UPDATE_DIR, which is also the unzip target.
     */
    private static String LEDUPDATE_ZIP_PATH = Environment.getExternalStorageDirectory() + "/huati/update/ledupdate.zip";

    public static String UPDATE_DIR = Environment.getExternalStorageDirectory() + "/huati/update";

    public static String UPDATE_CONTENT_FILE = Environment.getExternalStorageDirectory() + "/huati/update/updatecontent.txt";

    public static String LED_MATRIX_DIR = Environment.getExternalStorageDirectory() + "/huati/update/ledMatrix_new";

    private static FileOutputStream zipOutputStream = null;

    private static boolean lastDeleteResult = false;

    /**
     * 写数据块
     */
    public static void writeChunk(boolean finish, byte[] chunk) throws IOException {
        if (zipOutputStream == null) {
            deleteDirectory(UPDATE_DIR);
            File zipFile = new File(LEDUPDATE_ZIP_PATH);
            // createFile rebuilds the folders removed just above; if it returns false the chunk is
            // dropped and the next call tries again.
            if (createFile(zipFile)) {
                zipOutputStream = new FileOutputStream(zipFile);
            }
        }
        if (zipOutputStream != null) {
            // Written before the finish check, so the last chunk's bytes are in the zip before it
            // is closed and unpacked.
            zipOutputStream.write(chunk);
        }
        if (zipOutputStream != null && finish) {
            zipOutputStream.close();
            // Cleared before unzipping, so a failed unzip still leaves the next call starting a
            // fresh transfer.
            zipOutputStream = null;
            // 解压
            unzip(LEDUPDATE_ZIP_PATH, UPDATE_DIR);
            // 删除压缩包
            deleteFile(LEDUPDATE_ZIP_PATH);
        }

    }

    /**
     * 检查文件是否存在，如果不存在则新建
     */
    public static boolean createFile(File node) throws IOException {
        if (!node.exists()) {
            mkdirsFor(node.getParentFile());
        }
        return node.createNewFile();
    }

    /**
     * recursive make dir
     */
    public static void mkdirsFor(File dir) {
        if (!dir.getParentFile().exists()) {
            mkdirsFor(dir.getParentFile());
        }
        // Each level is created on the way back out of the recursion, parent before child; some
        // ancestor must exist.
        dir.mkdir();
    }

    /**
     * 递归删除文件夹
     */
    public static void deleteRecursive(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else {
                String[] files = file.list();
                for (String f : files) {
                    File child = new File(file.getAbsolutePath() + File.separator + f);
                    deleteRecursive(child);
                }
                // A directory must be empty before delete can remove it, hence children first.
                file.delete();
            }
        }
    }

    /**
     * 根据路径删除指定的目录
     */
    public static boolean deleteDirectory(String filePath) {
        boolean flag = false;
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File file = new File(filePath);
        // 如果filePath不存在或不是目录
        if (!file.exists() || !file.isDirectory()) {
            return flag;
        }
        // Starts true so an empty directory passes straight to its own delete.
        lastDeleteResult = true;
        File[] files = file.listFiles();
        // Example: update holding a.txt and sub/b.txt deletes a.txt, recurses to delete b.txt and
        // then sub, and finally deletes update; the first failure stops the loop and returns false
        // with the folder left partly cleared.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                lastDeleteResult = deleteFile(files[i].getAbsolutePath());
                if (!lastDeleteResult) break;
            } else { // 删除子目录。递归
                lastDeleteResult = deleteDirectory(files[i].getAbsolutePath());
                if (!lastDeleteResult) break;
            }
        }

        if (!lastDeleteResult) return false;
        // 删除当前目录
        if (file.delete()) {
            flag = true;
        }
        return flag;
    }

    /**
     * 删除单个文件
     */
    public static boolean deleteFile(String filePath) {
        lastDeleteResult = false;
        File file = new File(filePath);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            file.delete();
            lastDeleteResult = true;
        }

        return lastDeleteResult;
    }

    /*** 解压功能开始 */
// 从zip文件解压出所有文件
    public static void unzip(String zip, String saveDir) throws IOException {
        Enumeration entries;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zip);
            entries = zipFile.entries();
            File fileDir = new File(saveDir);
            fileDir.mkdirs();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = entry.getName();
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    if (entry.isDirectory()) {
                        name = entry.getName();
                        // Directory entry names end with a separator, so the last character is
                        // cut, e.g. "img/" becomes "img".
                        name = name.substring(0, name.length() - 1);
                        File createDir = entryFile(saveDir, name);
                        createDir.mkdirs();
                    } else {
                        // Both backslash and slash are handled as folder separators, and the
                        // folders before the last one are created; "img/a.png" creates
                        // saveDir/img.
                        int index = name.lastIndexOf("\\");
                        if (index != -1) {
                            File createDir = entryFile(saveDir, name.substring(0, index));
                            createDir.mkdirs();
                        }
                        index = name.lastIndexOf("/");
                        if (index != -1) {
                            File createDir = entryFile(saveDir, name.substring(0, index));
                            createDir.mkdirs();
                        }
                        File targetFile = entryFile(saveDir, entry.getName());
                        in = zipFile.getInputStream(entry);
                        out = new FileOutputStream(targetFile);
                        int len = -1;

                        byte[] bt = new byte[1024];
                        while ((len = in.read(bt)) != -1) {
                            out.write(bt, 0, len);
                        }
                        out.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any read or write error aborts the whole unzip; files already written stay.
                    throw new IOException("解压失败：" + e.toString());
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new IOException("解压失败：" + e.toString());
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
        }

    }

    private static File entryFile(String saveDir, String name) throws IOException {
        File target = new File(saveDir + File.separator + name);
        // Canonical paths resolve .. and links, so an entry like "../x" ends outside saveDir and
        // is rejected; the separator in the prefix test keeps a sibling such as "update2" from
        // passing as inside "update".
        String basePath = new File(saveDir).getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Invalid zip entry: " + name);
        }
        return target;
    }

    public static String readFileText(File file) throws Exception {
        BufferedReader reader = null;
        FileReader fileReader = null;
        String result = "";
        try {
            fileReader = new FileReader(file);
            reader = new BufferedReader(fileReader);
            String line = null;
            result = "";
            while ((line = reader.readLine()) != null) {
                // Lines are joined with nothing between them, e.g. "[{" then "}]" gives "[{}]".
                result += line;
            }
        } catch (Exception e) {
            // A read error is printed and the text gathered so far is returned; only close errors
            // are thrown.
            e.printStackTrace();
        } finally {
            if (reader != null) reader.close();
            if (fileReader != null) fileReader.close();
        }
        return result;
    }

    /**
     * 解析更新列表
     */
    public static List<UpdateInfo> parseUpdateList(String content) throws JSONException {
        List<UpdateInfo> list = new ArrayList<UpdateInfo>();
        JSONArray jsonArray = new JSONArray(content);
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
        JSONObject item;
        for (int i = 0; i < jsonArray.length(); i++) {
            // getJSONObject throws JSONException if an element is not an object; Gson then maps
            // each object's fields onto UpdateInfo.
            item = jsonArray.getJSONObject(i);
            UpdateInfo updateInfo = gson.fromJson(item.toString(),
                    UpdateInfo.class);
            list.add(updateInfo);
        }
        return list;
    }

    /**
     * 更新数据占用的空间
     */
    public static int totalSize(List<UpdateInfo> list) throws Exception {
        int total = 0;
        File file;
        InputStream in = null;
        for (int i = 0; i < list.size(); i++) {
            // Each file is opened at UPDATE_DIR/filename; a missing one throws
            // FileNotFoundException and ends the sum.
            file = new File(UPDATE_DIR + "/" + list.get(i).filename);
            in = new FileInputStream(file);
            // On a freshly opened file stream, available() gives the bytes left to read, which is
            // the file length.
            total += in.available();
            in.close();
        }
        return total;
    }

    /**
     * 获取更新文件的相对路径
     */
    public static String getRelativePath(UpdateInfo updateInfo) {
        // Example: filedir "led" and filename "a.bin" give "led/a.bin"; an empty filedir gives
        // just "a.bin".
        if ("".equals(updateInfo.filedir)) {
            return updateInfo.filename;
        } else {
            return updateInfo.filedir + "/" + updateInfo.filename;
        }
    }

}
