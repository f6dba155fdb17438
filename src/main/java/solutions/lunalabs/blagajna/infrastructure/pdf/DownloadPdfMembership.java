/*
 * Saves the server-rendered PDF for one membership into a Membership folder; the membership is
 * looked up by the GUID in the URL.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadPdfMembership  {
    public static void exportMembership(final MembershipDto membership, final EventListener fileOpened) {
    	Path savedPath = FoldersUtil.makeDir(File.separator + "Membership");
        // The name joins the number, start, finish and absolute hash code, as in
        // Membership_7_<start>_<finish>_12345.pdf. The hash part separates memberships that share
        // a number and dates whenever their hash codes differ.
        File file = new File(savedPath.toString() + File.separator + "Membership" + "_"
        		+ membership.getNumber() + "_"
                + DateTimeUtil.formatForFilename(membership.getStart()) + "_"
                + DateTimeUtil.formatForFilename(membership.getFinish())
        		+ "_" + Math.abs(membership.hashCode())
        		+ ".pdf");
        // Progress is only written to the log.
        new FileDownloader(file.getAbsolutePath(), AbstractSyncer.getBaseUrl() + "pdf" + "/"
				+ "get_pdf_membership"+"/"+ membership.getGuid(), (rbc, progress) -> log.info("Progress: {}", progress));
	}
}
