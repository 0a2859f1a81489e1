/*
 * Uploads a byte image and can resume a paused upload. The first execute builds a request holding
 * the uploader, the data, its length and a completion callback. It then starts an UploadSession on
 * the uploader's single-thread executor and keeps that session, so later execute calls only resume
 * it. onFinished marks the session finished and completes the command on its item.
 */
package upgrade;

import androidx.lifecycle.f1_2;

import com.google.android.libraries.places.internal.ja0;
import com.google.firebase.messaging.q_2;

import app.firmware.DfuMode;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.imageupload.ImageUploader;

import pairing.WaitForAssociationCallback;

import tasks.Item;

import transport.McuTransport;

import upload.UploadSession;

public final class UploadCommand extends McuCommand {
   public UploadSession uploadSession;
   public final byte[] data;

   public UploadCommand(byte[] data) {
      this.data = data;
   }

   @Override
   public final void onFinished() {
      UploadSession session = this.uploadSession;
      synchronized (session) {
         session.state = 4;
         session.gate.open();
         WaitForAssociationCallback callback = (WaitForAssociationCallback) session.config.d;
         ((Item) callback.first).complete((UploadCommand) callback.second);
      }
   }

   @Override
   public final int getOpCode() {
      return 2;
   }

   @Override
   public final DfuMode getType() {
      return DfuMode.UPLOAD;
   }

   @Override
   public final void execute(Item item) {
      UploadSession session = this.uploadSession;
      // A session already exists: only a session in state 3 is moved to state 2 and has its gate
      // reopened; any other state is left alone.
      if (session != null) {
         // Resume a paused upload
         synchronized (session) {
            if (session.state == 3) {
               session.state = 2;
               session.gate.open();
            }
         }
         return;
      }

      WaitForAssociationCallback callback = new WaitForAssociationCallback(9, this, item, false);
      ja0 settings = (ja0) item.settings;
      ImageUploader uploader = new ImageUploader((McuTransport) item.transport);
      byte[] data = this.data;
      settings.getClass();
      q_2 request = new q_2();
      request.e = uploader;
      request.c = data;
      // A null data array is given length -1 here instead of throwing.
      request.b = data == null ? -1 : data.length;
      request.a = 0;
      request.d = callback;
      UploadSession newSession;
      synchronized (uploader) {
         newSession = new UploadSession(request);
         Executor executor;
         synchronized (uploader) {
            // The executor is created lazily, once per uploader, and reused for later sessions.
            if (uploader.executor == null) {
               uploader.executor = Executors.newSingleThreadExecutor();
            }
            executor = uploader.executor;
         }
         executor.execute(new f1_2(uploader, newSession));
      }
      this.uploadSession = newSession;
   }
}
