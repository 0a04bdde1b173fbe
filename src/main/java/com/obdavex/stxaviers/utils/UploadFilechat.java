/*
 * Uploads one file over FTP on a background thread. The constructor stores the connection settings
 * and the file, and doInBackground connects, logs in, changes directory and uploads. A finally
 * block disconnects whether or not the upload worked. The string result goes to onPostExecute,
 * which callers override to react.
 */
package com.obdavex.stxaviers.utils;

import android.os.AsyncTask;
import android.util.Log;

import it.sauronsoftware.ftp4j.FTPClient;

import java.io.File;

/**
 * Uploads a file over FTP with TLS (FTPES) into the /chatmsg directory; returns "1" on success, "0" on failure.
 */
public class UploadFilechat extends AsyncTask<String, Void, String> {
    private int port=21;
    private String server="";
    private String username="";
    private String password="";
    private String localPath="";
    private String remotePath="";
    private File file;

    public UploadFilechat(File file, int port, String server, String username, String password, String remotePath) {

        this.file=file;
        this.port=port;
        this.server=server;
        this.username=username;
        this.password=password;
        this.remotePath=remotePath;
    }
    @Override
    protected String doInBackground(String ... params)
    {
        FTPClient client = new FTPClient();

        try
        {
            // Security and transfer type are set before connect, so the TLS upgrade and binary
            // mode apply to the whole session. Explicit TLS starts on the plain control port,
            // which is why port 21 works.
            client.setSecurity(FTPClient.SECURITY_FTPES);
            client.setType(FTPClient.TYPE_BINARY);
            client.connect(server,port);
            client.login(username,password);
            client.changeDirectory(remotePath);
            // "/chatmsg" is absolute, so the upload always lands there whatever remotePath was.
            // Still, if changing into remotePath fails, the catch path returns "0".
            client.changeDirectory("/chatmsg");
            // The file is stored under its own local name, the same name that StartCamerachat
            // posts.
            client.upload(file);
            client.logout();
            return "1";
        }
        catch(Exception e)
        {
            Log.e("TAG", "FTP upload failed", e);
            return "0";
        }
        finally
        {
            try
            {
                // disconnect(false) closes without sending QUIT. Its exceptions are swallowed so
                // that the value already returned by try or catch stands.
                client.disconnect(false);
            }
            catch(Exception e)
            {
                // never connected, or already closed
            }
        }
    }
}
