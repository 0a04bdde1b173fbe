package com.obdavex.stxaviers;

import com.obdavex.stxaviers.utils.ApiUrl;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpReply;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

/**
 * The school's FTP server for the doubt uploads (utils/UploadFilechat): a real FTP server on
 * 127.0.0.1 port 21 (the port the app uses) with ApiUrl's user and password, writable, whose home
 * is the school server stand-in's files directory, so an upload into /chatmsg is served back as
 * chatmsg/name. Like a server that keeps its users' passwords and files off the wire, it takes a
 * login only after AUTH TLS and a STOR only on a protected data connection, with the certificate
 * of the school server's stand-in (stubs/server/standin.p12). Points the app at it (ApiUrl.servers).
 */
public final class FtpStandIn {
    private static FtpServer server;

    private FtpStandIn() {
    }

    public static synchronized void start() {
        if (server != null) return;
        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        SslConfigurationFactory tls = new SslConfigurationFactory();
        tls.setKeystoreFile(new File(files().getParentFile(), "standin.p12"));
        tls.setKeystoreType("PKCS12");
        tls.setKeystorePassword("standin");
        listener.setSslConfiguration(tls.createSslConfiguration());
        factory.addListener("default", listener.createListener());
        factory.getFtplets().put("tls only", new DefaultFtplet() {
            @Override
            public FtpletResult beforeCommand(FtpSession session, FtpRequest request) throws FtpException, IOException {
                String command = request.getCommand().toUpperCase();
                boolean inTheClear = command.equals("USER") && !session.isSecure()
                        || command.equals("STOR") && !session.getDataConnection().isSecure();
                if (!inTheClear) return super.beforeCommand(session, request);
                session.write(new DefaultFtpReply(FtpReply.REPLY_530_NOT_LOGGED_IN, "TLS required"));
                return FtpletResult.SKIP;
            }
        });
        BaseUser user = new BaseUser();
        user.setName(ApiUrl.unames);
        user.setPassword(ApiUrl.pswds);
        user.setHomeDirectory(files().getAbsolutePath());
        user.setAuthorities(Collections.singletonList(new WritePermission()));
        try {
            factory.getUserManager().save(user);
            server = factory.createServer();
            server.start();
        } catch (FtpException e) {
            server = null;
            throw new IllegalStateException("cannot start the FTP stand-in on 127.0.0.1:21", e);
        }
        ApiUrl.servers = "127.0.0.1";
    }

    public static synchronized void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** The school server stand-in's files directory, the FTP home. */
    public static File files() {
        return new File(System.getProperty("schoolserver.dir", "stubs/server"), "files");
    }
}
