/*
 * Writes six fixed records to a file in binary form, each a name followed by four ints, and counts
 * them in the count field. write opens the file, writes the records in order, and then flushes and
 * closes the stream.
 */
package com.pelmenex.healthy;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class WriteFile {

    /**
     * Grows by one for each record written and is never reset by write, so each call adds 6 to
     * whatever setCount last put here.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /** 写入数据 */
    public void write() throws Exception {
        // A relative path, so the file lands in the process's current working directory.
        File file = new File("stu.txt");
        // Returns false when the file already exists; the FileOutputStream below truncates it
        // anyway, so each call replaces the earlier contents.
        file.createNewFile();
        FileOutputStream fileInputStream = new FileOutputStream(file);
        // 写入基本类型数据
        DataOutputStream dataOutputStream = new DataOutputStream(fileInputStream);
        count += 1;
        // 1
        dataOutputStream.writeUTF("Rose");
        dataOutputStream.writeInt(80);
        dataOutputStream.writeInt(75);
        dataOutputStream.writeInt(65);
        dataOutputStream.writeInt(50);
        count += 1;
        // 2
        dataOutputStream.writeUTF("Lily");
        dataOutputStream.writeInt(90);
        dataOutputStream.writeInt(100);
        dataOutputStream.writeInt(100);
        dataOutputStream.writeInt(100);
        // 3
        count += 1;
        dataOutputStream.writeUTF("Tom");
        dataOutputStream.writeInt(60);
        dataOutputStream.writeInt(70);
        dataOutputStream.writeInt(55);
        dataOutputStream.writeInt(75);
        // 4
        count += 1;
        dataOutputStream.writeUTF("Tracy");
        dataOutputStream.writeInt(60);
        dataOutputStream.writeInt(80);
        dataOutputStream.writeInt(75);
        dataOutputStream.writeInt(80);
        // 5
        count += 1;
        dataOutputStream.writeUTF("Moon");
        dataOutputStream.writeInt(80);
        dataOutputStream.writeInt(70);
        dataOutputStream.writeInt(90);
        dataOutputStream.writeInt(85);
        // 6
        count += 1;
        dataOutputStream.writeUTF("Tranlie");
        dataOutputStream.writeInt(100);
        dataOutputStream.writeInt(80);
        dataOutputStream.writeInt(90);
        dataOutputStream.writeInt(85);

        // close also closes the underlying FileOutputStream, so no second close is needed.
        dataOutputStream.flush();
        dataOutputStream.close();
    }
}
