/*
 * Saves attachments from unread mail in an IMAP inbox to a local folder. extractAttachmentsTo
 * connects with the given server and credentials and counts the unread messages. If there are any,
 * it opens the Inbox read-write and goes through every message. For each unseen one it logs the
 * sender, subject and date, writes each attachment or inline part that has a file name into the
 * target folder, and marks the message seen. It returns the unread count taken before processing;
 * errors are printed, and the count found so far is returned.
 */
package com.galmebex.email;

import com.galmebex.log.Logger;
import com.galmebex.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.FetchProfile;
import javax.mail.Flags;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;

public class EmailReader{
	
	public static int extractAttachmentsTo(String folderName, String server, String emailId, String password) {
		Properties properties = new Properties();
		// A session of its own: the JVM-wide default session may carry another caller's
		// settings and authenticator.
		Session session = Session.getInstance(properties);
		int unreadMessages = 0;		
		
		// the store, and with it the Inbox, is closed whatever the outcome
		try (Store store = session.getStore(EmailConstants.IMAP)) {
			store.connect(server, emailId, password);

			Folder folder = store.getFolder(EmailConstants.INBOX);
			// Counted before the folder is opened; if it is zero, the folder is never opened and 0
			// is returned.
			unreadMessages = folder.getUnreadMessageCount();						
			
			if (unreadMessages > 0) {
				folder.open(Folder.READ_WRITE);				
				// All messages are fetched, not only unread ones; the SEEN check below skips the
				// ones already read.
				Message[] msgs = folder.getMessages();
				FetchProfile fetchProfile = new FetchProfile();
				// Prefetches the Subject header for all messages in one request instead of one per
				// message.
				fetchProfile.add("subject");
				folder.fetch(msgs, fetchProfile);

				for (int i = 0; i < msgs.length; i++) {
					Message message = msgs[i];
					boolean seen = message.isSet(Flags.Flag.SEEN);
					
					if (!seen) {
						String from = getFrom(message.getFrom());
						String subject = message.getSubject();
						Date date = message.getReceivedDate();
		
						Logger.infoMessage(new StringBuilder().append("Reading Email From:").append(from).append(", Subject:").append(subject).append(", Date:").append(date).toString());
		
						Object content = message.getContent();
		
						if (content instanceof Multipart) {
							Multipart multipart = (Multipart) content;
		
							int n = multipart.getCount();
		
							for (int j = 0; j < n; j++) {
								Part part = multipart.getBodyPart(j);
		
								String disposition = part.getDisposition();
								String fileName = part.getFileName();
		
								// Only top-level parts with both a disposition and a file name are
								// saved; e.g. a text body part without a disposition is skipped,
								// and parts nested inside an inner multipart are not examined.
								if ((disposition != null) && (fileName != null)
										&& (disposition.equals(Part.ATTACHMENT) || (disposition.equals(Part.INLINE)))) {
			
									// keep only the last path segment so the file stays inside the target folder
									File file = new File(folderName, new File(fileName).getName());
									// Creates the target folder if it does not exist yet.
									file.getParentFile().mkdirs();
									FileUtil.saveFile(file.getAbsolutePath(), part.getInputStream());
								}
							}
						}
		
	
						// Set only after all parts are handled, so a message whose reading throws
						// stays unread for the next run.
						message.setFlag(Flags.Flag.SEEN, true); // mark message as read											
					}
				}
				return unreadMessages;
			}
		} catch (NoSuchProviderException e) {
			e.printStackTrace();
		} catch (MessagingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached when there was no unread mail or an exception was caught; in the second case the
		// count may already be nonzero.
		return unreadMessages;
	}
	

	  /**
	   * Returns the first From address as text, or null when the message has none.
	   */
	  private static String getFrom(Address[] froms) {

		    if ((froms != null) && (froms.length > 0)) {
		      return froms[0].toString();
		    }
		    return null;
		}

}
