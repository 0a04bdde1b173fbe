/*
 * Stand-in for ftp4j's it.sauronsoftware.ftp4j.FTPClient (ftp4j is served by no package
 * registry). It is not the ftp4j library: it carries only the members this app calls
 * (utils/UploadFilechat) and hands each one on to Apache commons-net's FTPClient, or its FTPSClient
 * for FTPES.
 */
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * Binary transfers in passive mode. Every call whose reply is not a positive completion throws an
 * IOException naming the call and the server's reply; calls made before connect throw
 * IllegalStateException. With SECURITY_FTPES, connect asks for TLS (AUTH TLS) before anything else
 * is sent, checking the server's certificate and name against the default SSLContext, and login
 * then protects the data connections too (PBSZ 0, PROT P).
 */
public class FTPClient {
    public static final int TYPE_BINARY = 2;
    public static final int SECURITY_FTP = 0;
    public static final int SECURITY_FTPES = 2;

    private static final int CONNECT_TIMEOUT_MS = 30000;

    private org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();
    private int type = TYPE_BINARY;

    /**
     * SECURITY_FTP (plain) or SECURITY_FTPES (explicit TLS); to be called before connect.
     */
    public void setSecurity(int security) {
        if (ftp.isConnected()) {
            throw new IllegalStateException("The security level cannot be changed while connected");
        }
        if (security == SECURITY_FTP) {
            ftp = new org.apache.commons.net.ftp.FTPClient();
        } else if (security == SECURITY_FTPES) {
            try {
                FTPSClient ftps = new FTPSClient(false, SSLContext.getDefault());
                ftps.setEndpointCheckingEnabled(true);
                ftp = ftps;
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException("No TLS", e);
            }
        } else {
            throw new IllegalArgumentException("Only SECURITY_FTP and SECURITY_FTPES are supported, not " + security);
        }
    }

    /**
     * Only TYPE_BINARY is supported. May be called before connect; it applies from login on.
     */
    public void setType(int type) {
        if (type != TYPE_BINARY) {
            throw new IllegalArgumentException("Only TYPE_BINARY is supported, not " + type);
        }
        this.type = type;
    }

    public String[] connect(String host, int port) throws IOException {
        if (ftp.isConnected()) {
            throw new IllegalStateException("Client already connected to " + host);
        }
        ftp.setConnectTimeout(CONNECT_TIMEOUT_MS);
        ftp.connect(host, port);
        if (!FTPReply.isPositiveCompletion(ftp.getReplyCode())) {
            String reply = reply();
            ftp.disconnect();
            throw new IOException("FTP server " + host + ":" + port + " refused the connection: " + reply);
        }
        ftp.enterLocalPassiveMode();
        return ftp.getReplyStrings();
    }

    public void login(String username, String password) throws IOException {
        checkConnected();
        if (!ftp.login(username, password)) {
            throw new IOException("FTP login failed for " + username + ": " + reply());
        }
        if (type == TYPE_BINARY && !ftp.setFileType(FTP.BINARY_FILE_TYPE)) {
            throw new IOException("FTP binary type refused: " + reply());
        }
        if (ftp instanceof FTPSClient) {
            ((FTPSClient) ftp).execPBSZ(0);
            ((FTPSClient) ftp).execPROT("P");
        }
    }

    public void changeDirectory(String path) throws IOException {
        checkConnected();
        if (!ftp.changeWorkingDirectory(path)) {
            throw new IOException("FTP cannot change directory to " + path + ": " + reply());
        }
    }

    /**
     * Stores the file in the current remote directory under its own name.
     */
    public void upload(File file) throws IOException {
        checkConnected();
        InputStream in = new FileInputStream(file);
        try {
            if (!ftp.storeFile(file.getName(), in)) {
                throw new IOException("FTP upload of " + file.getName() + " failed: " + reply());
            }
        } finally {
            in.close();
        }
    }

    public void logout() throws IOException {
        checkConnected();
        if (!ftp.logout()) {
            throw new IOException("FTP logout failed: " + reply());
        }
    }

    /**
     * Closes the connection, after a QUIT when sendQuitCommand is true.
     */
    public void disconnect(boolean sendQuitCommand) throws IOException {
        checkConnected();
        try {
            if (sendQuitCommand) {
                ftp.quit();
            }
        } finally {
            ftp.disconnect();
        }
    }

    private void checkConnected() {
        if (!ftp.isConnected()) {
            throw new IllegalStateException("FTP client not connected");
        }
    }

    private String reply() {
        String reply = ftp.getReplyString();
        return reply == null ? "no reply" : reply.trim();
    }
}
