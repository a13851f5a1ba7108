/*
 * Runs a TCP server that listens only on the loopback address. bindToPorts must succeed before
 * listen is called, because listen calls accept on the socket it opens. Each accepted connection
 * is handed to a SchemeLinkHandler on the shared TaskExecutor pool. listen then waits for that
 * task to finish before accepting again, so connections are served one after another. The loop
 * stops once accept throws a SocketException, for example after the server socket is closed.
 */
package com.microquation.linkedme.android.server;

import android.content.Context;
import android.text.TextUtils;

import com.microquation.linkedme.android.log.LinkLogger;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class LocalSocketServer {

   private Context context;
   private ServerSocket serverSocket;
   /**
    * Only listen changes this: it is set to true on entry and to false when accept throws a
    * SocketException.
    */
   private boolean running;

   public LocalSocketServer(Context context) {
      this.context = context;
      this.running = false;
   }

   public void listen() {
      LinkLogger.log("RStart");
      this.running = true;
      while (running) {
         try {
            // serverSocket is null unless bindToPorts has succeeded, and then this line throws a
            // NullPointerException.
            Socket socket1 = serverSocket.accept();
            if (socket1.isClosed()) {
               continue;
            }
            LinkLogger.log("RComming");
            Future<?> task = TaskExecutor.getInstance().submit(new SchemeLinkHandler(this.context, socket1));
            // 阻塞等待，一个连接处理完毕，再处理下一个
            try {
               // An interrupted wait or an exception thrown by the handler is only printed, and
               // the loop goes on to the next accept.
               task.get();
            } catch (InterruptedException e) {
               e.printStackTrace();
            } catch (ExecutionException e) {
               e.printStackTrace();
            }
         } catch (SocketException SocketExp) {
            LinkLogger.log("RClosed ");
            this.running = false;
         } catch (IOException e) {
            LinkLogger.logException(e);
         }
      }

   }

   public boolean bindToPorts(String preferred_ports) {
      if (TextUtils.isEmpty(preferred_ports)) {
         return false;
      } else {
         // Ports such as "8080,8081" are tried from left to right, and the first one that binds
         // wins.
         String[] ports = TextUtils.split(preferred_ports, ",");
         if (ports.length < 1) {
            return false;
         } else {
            for (int i = 0; i < ports.length; ++i) {
               try {
                  // A backlog of 50 on the loopback address accepts connections from the same
                  // device only. A non-numeric entry throws NumberFormatException, which lands in
                  // the general catch and returns false without trying later ports.
                  this.serverSocket = new ServerSocket(Integer.valueOf(ports[i]), 50, InetAddress.getLoopbackAddress());
               } catch (BindException e) {
                  // A port already in use is logged and skipped, so the next entry is tried.
                  LinkLogger.logException(e);
               } catch (Exception e) {
                  LinkLogger.logException(e);
                  return false;
               }

               if (this.serverSocket != null) {
                  break;
               }
            }

            if (this.serverSocket != null) {
               return true;
            } else {
               return false;
            }
         }
      }
   }
}
