/*
 * Checks the server for a newer build of the running application and its plugins, then downloads
 * and installs what is needed. Creating an instance starts the check at once: the constructor
 * resolves the update paths beside the running jar and asks the server asynchronously for the
 * latest versions. For an application update, the zip is downloaded into the update folder and
 * unpacked there. UpdateSupport.jar is then launched with the running jar and that folder, and the
 * JavaFX app exits. A plugin-only update replaces each plugin jar in place. The no-update outcome
 * and most failures end by calling the finish listener with a null event.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.jar.Attributes;
import java.util.jar.JarInputStream;
import java.util.jar.Manifest;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javafx.application.Platform;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.transport.base.GetLatestVersionResponse;
import solutions.lunalabs.blagajna.transport.base.PluginVersion;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.GetLatestVersion;
import solutions.lunalabs.hermes.common.gui.util.BaseLog;
import solutions.lunalabs.hermes.common.gui.util.DefaultProperties;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.common.gui.util.PluginUtil;
import solutions.lunalabs.hermes.model.ManifestInfoDto;
import solutions.lunalabs.hermes.model.PluginManifestInfoDto;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.VersionUtil;

/**
 * This tool gets the newest version of this POS application. It will download
 * update as zip to updatefolder and will unzip it in that folder. After all
 * updates were downloaded app will try to start UpdateSupport Java executable
 * jar file that needs: - one parameter fullPath to this jar file - one
 * parameter fullFolderLocationWhereTheUpdatesAreLocated
 *
 * How to download update: When this starts it does not start download, but
 * actually starts getting current version of app from server. Then it decides
 * will we update it or not. If this is the case it downloads update inside the
 * update folder. It downloads with help of FileDownloader.
 *
 * Server can update only POS application or POS application plus update of
 * Plugins.
 */
@Slf4j
public class AutoUpdateTool {
	/**
	 * This is the exact Implementation-Version expected in the local UpdateSupport.jar; any other
	 * value, or none, makes downloadUpdate fetch the jar again.
	 */
	private final String NEED_UPDATE_SUPPORT_VERSION = "1.0.4";
	/**
	 * These folder names are resolved under the directory that holds the running jar. The
	 * application zip is downloaded and unpacked in UPDATE_FOLDER, and plugin jars land in
	 * UPDATE_PLUGIN_FOLDER before being moved.
	 */
	private final String UPDATE_FOLDER = "updatefolder";
	private final String UPDATE_PLUGIN_FOLDER = "updateplugins";
	private final String UPDATE_SUPPORT_NAME = "UpdateSupport.jar";
	/**
	 * A build with this Implementation-Version is never updated by retrieveServerVersion.
	 */
	public static final String DEVELOPMENT = "DEVELOPMENT";

	/**
	 * These absolute paths are fixed in the constructor. For a jar at /opt/pos/app.jar and update
	 * file pos.zip, the update folder is /opt/pos/updatefolder and the zip path is
	 * /opt/pos/updatefolder/pos.zip.
	 */
	private final String thisJarFullName;
	private final String appHomeFullFolder;
	private final String appUpdateFullFolder;
	private final String appUpdateFullNameForDownloadedZip;
	private final String appUpdatePluginFullFolder;
	private final String applicationType;

	/**
	 * Both are raw handlers invoked with a null event. The finish listener fires when the tool
	 * stops without exiting the app; the available listener fires once any update is found, before
	 * downloading starts.
	 */
	private final EventHandler updateFinishListener;
	private final EventHandler updateAvailableListener;
	/**
	 * These are the progress delegates passed to FileDownloader: the first for the app zip and
	 * plugin jars, the second only for UpdateSupport.jar. The optional label consumer receives the
	 * application title or the name of the plugin being fetched.
	 */
	private final RBCWrapperDelegate progressUpdateListener;
	private final RBCWrapperDelegate progressUpdateSupportListener;
	private final Consumer<String> progressLabelUpdateListener;

	/**
	 * Constructing the tool starts the whole check. The finish listener is mandatory, and the
	 * update file name becomes the zip name inside the update folder.
	 */
	public AutoUpdateTool(
			EventHandler updateFinishListener,
			EventHandler updateAvailableListener,
			RBCWrapperDelegate progressUpdateListener,
			RBCWrapperDelegate progressUpdateSupportListener,
			Consumer<String> progressLabelUpdateListener,
			String updateFile,
			String applicationType
	) {
		// set listeners
		this.updateFinishListener = updateFinishListener;
		this.updateAvailableListener = updateAvailableListener;
		this.progressUpdateListener = progressUpdateListener;
		this.progressUpdateSupportListener = progressUpdateSupportListener;
		this.progressLabelUpdateListener = progressLabelUpdateListener;
		this.applicationType = applicationType;

		// The check comes after the assignments but before any work, so a null listener aborts
		// construction with IllegalArgumentException.
		if (updateFinishListener == null) {
			throw new IllegalArgumentException("You should set finish listener!");
		}

		BaseLog.cleanup();
		BaseLog.log("Starting with update check.");

		File appRunningJar = FoldersUtil.getAppRunningJar();

		this.thisJarFullName = appRunningJar.getAbsolutePath();
		this.appHomeFullFolder = appRunningJar.getParentFile().getAbsolutePath();
		this.appUpdateFullFolder = appHomeFullFolder + File.separator + UPDATE_FOLDER;
		this.appUpdatePluginFullFolder = appHomeFullFolder + File.separator + UPDATE_PLUGIN_FOLDER;
		this.appUpdateFullNameForDownloadedZip = appUpdateFullFolder + File.separator + updateFile;

		// Without the running jar on disk there is nothing to replace, so the check ends at once
		// through the finish listener.
		if (thisJarExists()) {
			retrieveServerVersion();
		} else {
			BaseLog.log("file not found for update");
			updateFinishListener.handle(null);
		}
	}

	/**
	 * Resolves the running jar again and reports whether it exists, logging both outcomes.
	 */
	private boolean thisJarExists() {
		File f = FoldersUtil.getAppRunningJar();
		BaseLog.log("Searching for this file: " + f.getAbsolutePath());

		if (f.exists()) {
			BaseLog.log("It exists!");
			return true;
		}

		BaseLog.log("It does not exists!");
		return false;
	}

	/**
	 * Starting point for update process.
	 */
	public void startWithUpdateProcess() {
		// The label listener is optional; when present it shows the application title while the
		// downloads run.
		if (progressLabelUpdateListener != null) {
			progressLabelUpdateListener.accept(Lbl.forKey("applicationNameUC"));
		}

		BaseLog.log("we should update current version. Let's download it ...");
		this.log.debug("We should update current version. Let's download it ...");
		// Runs on the calling thread and returns once UpdateSupport.jar and the app zip have been
		// fetched; errors in the zip download are reported inside and not rethrown.
		this.downloadUpdate();
		BaseLog.log("Download complete.");
		this.log.debug("Download complete.");

		// 2) extract updated file
		File file = new File(this.appUpdateFullNameForDownloadedZip);
		BaseLog.log("file.exists: " + file.exists());
		BaseLog.log("file absolute path: " + file.getAbsolutePath());
		this.log.debug("file.exists(): " + file.exists());
		this.log.debug("file absolute path: " + file.getAbsolutePath());

		// An IOException from extraction, for example a missing or broken zip, is reported and
		// ends the update through the finish listener.
		try {
			this.extractDownloadedFile(file);

			// 3) execute jar extractor with two parameters
			// a) fullPathToFileThatGetsUpdated
			// b) locationWhereUpdatedFilesIsLocated ...
			this.executeExtractor(this.thisJarFullName);
			// Runs after executeExtractor returns; the unpacked files stay in the update folder
			// for UpdateSupport.jar.
			file.delete();
		} catch (IOException e) {
			ErrorHandler.handle(e, false, true);
			this.updateFinishListener.handle(null);
		}
	}

	/**
	 * Downloads each listed plugin into the plugin update folder, then moves it to the destination
	 * PluginUtil gives for that plugin, replacing any old file. Errors are caught per plugin, so
	 * one failure does not stop the others.
	 */
	public void startWithPluginUpdateProcess(List<PluginVersion> toUpdate) {
		for (PluginVersion pluginVersion : toUpdate) {
			PluginManifestInfoDto manifest = pluginVersion.getManifest();
			String name = manifest.getImplementationTitle();
			String gitVersion = manifest.getGitVersion();
			String version = manifest.getImplementationVersion();

			try {
				if (progressLabelUpdateListener != null) {
					progressLabelUpdateListener.accept(name);
				}

				// The folder is created on the first plugin that finds it missing; mkdirs also
				// creates any missing parents.
				File folder = new File(this.appUpdatePluginFullFolder);
				if (!folder.exists()) {
					this.log.debug("Creating folders where we store plugin update ...");
					boolean tmp = folder.mkdirs();
					this.log.debug("Folders created: " + tmp);
				}

				// The base URL is joined without adding a separator, so it must already end with
				// one. For plugin fiscal, version 2.1.0 and git abc123, the result is base +
				// version/get_plugin_update/fiscal/2.1.0/abc123.
				String base = AbstractSyncer.getBaseUrl();
				String url = base
						+ "version"
						+ "/"
						+ "get_plugin_update"
						+ "/"
						+ name
						+ "/"
						+ version
						+ "/"
						+ gitVersion;
				BaseLog.log("Downloading plugin: " + name);
				BaseLog.log("URL: " + url);
				log.info("Downloading plugin: {}", name);
				log.debug("URL: " + url);

				String pluginPath = this.appUpdatePluginFullFolder + File.separator + name + ".jar";
				// The jar file is moved right after this call, so the code relies on the
				// constructor finishing the download before it returns.
				new FileDownloader(pluginPath, url, this.progressUpdateListener, false, false, true);
				log.info("Plugin {} downloaded successfully!", name);

				PluginUtil.PluginInfo pi = PluginUtil.getPluginInfo(name);
				// With no known local file there is nothing to delete, so the download moves
				// straight to the destination; a failed rename is only logged.
				if (pi == null || pi.getFile() == null) {
					File downloaded = new File(pluginPath);
					File dest = PluginUtil.getPluginDestinationFile(pluginVersion.getPlugin());
					boolean success = downloaded.renameTo(dest);
					if (!success) {
						log.error("Failed to move downloaded plugin: {} from {} to {}",
								name, downloaded.getAbsolutePath(), dest.getAbsolutePath());
					}
				} else {
					// The old jar must be gone before the rename. If deletion fails, the plugin is
					// skipped and its download stays in the plugin update folder.
					boolean deleted = pi.getFile().delete();
					if (!deleted) {
						log.error("Unable to delete the plugin {}! File: {}", name, pi.getFile().getAbsoluteFile());
						continue;
					}

					log.info("Old plugin file deleted successfully: {}", pi.getFile().getAbsolutePath());

					// Move the downloaded file to the plugin destination path
					File downloaded = new File(pluginPath);
					File dest = PluginUtil.getPluginDestinationFile(pluginVersion.getPlugin());

					log.info("Moving updated plugin from {} to {}", downloaded.getAbsolutePath(),
							dest.getAbsolutePath());

					boolean success = downloaded.renameTo(dest);
					if (success) {
						log.info("Plugin {} successfully updated and moved to plugins folder", name);
					} else {
						log.error("Failed to move updated plugin: {} from {} to {}",
								name, downloaded.getAbsolutePath(), dest.getAbsolutePath());
					}
				}
			} catch (Exception e) {
				log.error("Failed to download plugin: " + name, e);
				ErrorHandler.handle(e, false, true);
			}
		}
	}

	/**
	 * Reads Implementation-Version from the main manifest attributes of UpdateSupport.jar beside
	 * the app. It returns null when the jar is absent or reading it throws IOException.
	 */
	private String getLocalUpdateSupportVersion() {
		File updateSupportJarFile = new File(appHomeFullFolder + File.separator + UPDATE_SUPPORT_NAME);
		if (!updateSupportJarFile.exists()) {
			return null;
		}

		Manifest manifest = null;
		try (InputStream inputStream = updateSupportJarFile.toURI().toURL().openStream()) {
			JarInputStream jis = new JarInputStream(inputStream);
			manifest = jis.getManifest();

			Attributes attr = manifest.getMainAttributes();
			return attr.getValue(Attributes.Name.IMPLEMENTATION_VERSION);
		} catch (IOException e) {
			log.error(e.getLocalizedMessage(), e);
		}

		return null;
	}

	/**
	 * Fetches UpdateSupport.jar first when its local version differs from the expected one, then
	 * fetches the application zip for this application type.
	 */
	private void downloadUpdate() {
		String version = this.getLocalUpdateSupportVersion();
		this.log.info("Local UpdateSupport.jar version: {}", version);
		// A null version, from a jar that is absent or unreadable, never equals the constant, so a
		// missing UpdateSupport.jar is always requested.
		if (!NEED_UPDATE_SUPPORT_VERSION.equals(version)) {
			String base = AbstractSyncer.getBaseUrl();
			String url = base
					+ "version"
					+ "/"
					+ "get_update_support";
			// This overwrites UpdateSupport.jar in the app folder. The call sits outside the try
			// below, so any exception it throws reaches the caller.
			new FileDownloader(this.appHomeFullFolder + File.separator + UPDATE_SUPPORT_NAME, url, this.progressUpdateSupportListener, false, false, true);
			// The version is read again only to log what is now on disk.
			version = this.getLocalUpdateSupportVersion();
			this.log.info("Updated version of UpdateSupport.jar is: {}", version);
		}

		try {
			File folder = new File(this.appUpdateFullFolder);
			if (!folder.exists()) {
				this.log.debug("Creating folders where we store update ...");
				boolean tmp = folder.mkdirs();
				this.log.debug("Folders created: " + tmp);
			}
			String base = AbstractSyncer.getBaseUrl();
			// For application type T the URL is base + version/get_pos_update/T, downloaded to the
			// zip path fixed in the constructor.
			String url = base
					+ "version"
					+ "/"
					+ "get_pos_update"
					+ "/"
					+ this.applicationType;
			BaseLog.log("URL: " + url);
			this.log.debug("URL: " + url);

			new FileDownloader(this.appUpdateFullNameForDownloadedZip, url, this.progressUpdateListener, false, false, true);
			this.log.info("Update downloaded!");
		} catch (Exception e) {
			// The error is reported without being rethrown, so startWithUpdateProcess still goes
			// on to the extraction step.
			ErrorHandler.handle(e, false, true);
		}
	}

	/**
	 * Asks the server for the newest app and plugin versions and decides what to update. The
	 * answer arrives through the success or failure handler, not as a return value.
	 */
	private void retrieveServerVersion() {
		// get build information from this application
		ManifestInfoDto buildInformation = FoldersUtil.getBuildInformation();

		// Development builds are never updated
		if (DEVELOPMENT.equals(buildInformation.getImplementationVersion())) {
			log.debug("This is some strange version of running application so we will not update it: {}", buildInformation);
			this.updateFinishListener.handle(null);
			return;
		}

		//
		// MAIN START OF AUTOUPDATE TOOL
		//
		// 1. We get newest version available at server for specified application type
		BaseLog.log("This app build information: " + buildInformation);
		log.trace("This app build information: {}", buildInformation);
		log.trace("We will check on server to see what he has to say.");
		GetLatestVersion glv = new GetLatestVersion();
		// We do not want to get 'waiting' dialog on every check
		glv.setShowLoader(false);
		glv.setApplicationType(applicationType);
		// A failed version check is shown to the user in red and then treated as no update.
		glv.setOnFailed(event -> {
			Components.showSnackbarRed(Lbl.forKey("infoUpdateError"));
			this.updateFinishListener.handle(null);
		});

		glv.setOnSucceeded(event -> {
			GetLatestVersionResponse res = glv.getValue();
			// 1) check if there are any new plugin versions available
			List<PluginVersion> toUpdate = this.pluginsToUpdate(res.getPluginVersions());
			// A missing, empty or -1 server version counts as no application update;
			// shouldWeUpdate is consulted only when a real version string is present.
			ManifestInfoDto serverBuildInformation = res.getManifestInfo();
			// We will update application if we have newer version available
			boolean needsAppUpdate = serverBuildInformation != null
											 && serverBuildInformation.getImplementationVersion() != null
											 && !serverBuildInformation.getImplementationVersion().isEmpty()
											 && !serverBuildInformation.getImplementationVersion().equals("-1")
											 && shouldWeUpdate(serverBuildInformation);

			// With nothing to do, the check finishes at once and no progress UI is shown.
			if (toUpdate.isEmpty() && !needsAppUpdate) {
				this.log.debug("Server served us no update at the moment.");
				this.updateFinishListener.handle(null);
				return;
			}

			// Notify that updates are available BEFORE starting download
			log.info("Updates available - showing progress UI");
			this.updateAvailableListener.handle(null);

			Components.showSnackbar(Lbl.forKey("infoNewUpdatePleaseWait"), 500000L);

			// 2) download app updates or plugin updates in a new thread
			new Thread(() -> {
				// The downloads run on a separate thread so the success handler returns at once.
				// Any exception here is reported and ends the update through the finish listener.
				try {
					// An application update takes priority: when both kinds are pending, only
					// startWithUpdateProcess runs and the plugins are not updated in this run. On
					// success it exits the app instead of calling the finish listener.
					if (needsAppUpdate) {
						log.info("Starting application update...");
						BaseLog.log("Starting application update...");
						// this method will show progress of download new application
						// update & Update support, and that will be shown in main
						// application progress listeners ...
						this.startWithUpdateProcess();
					} else if (!toUpdate.isEmpty()) {
						log.info("Starting plugin updates...");
						BaseLog.log("Starting plugin updates...");
						this.startWithPluginUpdateProcess(toUpdate);
						log.info("Plugin updates completed");
						BaseLog.log("Plugin updates completed");
						// For plugin updates, signal completion so app can continue
						this.updateFinishListener.handle(null);
					} else {
						// Nothing to update?
						this.updateFinishListener.handle(null);
					}
				} catch (Exception e) {
					log.error("Error during update process", e);
					ErrorHandler.handle(e, false, true);
					this.updateFinishListener.handle(null);
				}
			}).start();
		});

		// Starts the request without blocking; an exception thrown while starting it is reported
		// through ErrorHandler.
		try {
			glv.async();
		} catch (Exception e) {
			ErrorHandler.handle(e, false, true);
		}
	}

	/**
	 * Suppose that these two have same ApplicationType.
	 */
	private boolean shouldWeUpdate(ManifestInfoDto manifestInfo) {
		// Returns true when VersionUtil.isNewer(local, server) holds, when the local git version
		// is unknown, or when the git versions differ. For example, local 2.3.0/abc against server
		// 2.3.0/def gives true, while equal versions and hashes give false.
		ManifestInfoDto appBuildInformation = FoldersUtil.getBuildInformation();

		String appVersion = appBuildInformation.getImplementationVersion();
		String manifestInfoVersion = manifestInfo.getImplementationVersion();
		boolean tmp = VersionUtil.isNewer(appVersion, manifestInfoVersion);
		if (tmp) {
			return true;
		}

		// If we can not have gitVersion then we can not say
		if (appBuildInformation.getGitVersion() == null) {
			return true;
		}

		// If the server git version is null, equals returns false and an update is requested.
		return !appBuildInformation.getGitVersion().equals(manifestInfo.getGitVersion());
	}

	private List<PluginVersion> pluginsToUpdate(List<PluginVersion> pluginVersions) {
		// A null plugin list from the server means no plugin updates.
		if (pluginVersions == null) {
			return new ArrayList<>();
		}

		// first read all local info
		PluginUtil.readPluginInfo(pluginVersions.stream()
				.map(PluginVersion::getPlugin)
				.collect(Collectors.toList()));

		// Runs after readPluginInfo has received every server plugin; each lookup below uses the
		// server plugin's name.
		return pluginVersions.stream()
				.filter(pluginServer -> {

					log.debug("Plugin server manifest: {}", pluginServer.getManifest());
					log.debug("Plugin server plugin: {}", pluginServer.getPlugin());
					PluginUtil.PluginInfo pluginLocal = PluginUtil.getPluginInfo(pluginServer.getPlugin().getName());
					log.debug("Plugin local by server plugin name: {}", pluginLocal);

					// Missing or incomplete local data forces a download, and server fields are
					// not checked on this branch.
					if (pluginLocal == null
								|| pluginLocal.getManifest() == null
								|| StringUtils.empty(pluginLocal.getManifest().getGitVersion())
								|| StringUtils.empty(pluginLocal.getManifest().getImplementationVersion())
					) {
						// no local info yet
						return true;
					} else {
						if (pluginServer.getManifest() == null
									|| StringUtils.empty(pluginServer.getManifest().getImplementationVersion())) {
							log.warn("Bad server info, missing version, for plugin: {}", pluginServer.getPlugin().getName());
							return false;
						} else if (VersionUtil.isNewer(pluginLocal.getManifest().getImplementationVersion(), pluginServer.getManifest().getImplementationVersion())) {
							log.debug("Plugin local version is older than server version, so we will update it.");
							return true;
						} else if (!pluginLocal.getManifest().getGitVersion().equals(pluginServer.getManifest().getGitVersion())) {
							log.debug("Plugin local version is the same as server version, but git version is different, so we will update it.");
							return true;
						} else {
							return false;
						}
					}
				})
				.collect(Collectors.toList());
	}

	/**
	 * Unpacks every zip entry into the update folder, creating directories as needed and
	 * overwriting existing files. Each target path is checked by newFile first.
	 */
	public void extractDownloadedFile(File zip) throws IOException {
		File destDir = new File(this.appUpdateFullFolder);
		// One 1 KB copy buffer is reused across all entries.
		byte[] buffer = new byte[1024];
		ZipInputStream zis = null;
		try {
			zis = new ZipInputStream(new FileInputStream(zip));
			ZipEntry zipEntry = zis.getNextEntry();
			while (zipEntry != null) {
				File newFile = newFile(destDir, zipEntry);
				if (zipEntry.isDirectory()) {
					// An existing directory is accepted; only a failed creation is an error.
					if (!newFile.isDirectory() && !newFile.mkdirs()) {
						throw new IOException("Failed to create directory: " + newFile.getAbsolutePath());
					}
					zipEntry = zis.getNextEntry();
					continue;
				}
				File parent = newFile.getParentFile();
				// Parents are created here too, because an archive may list files without separate
				// directory entries.
				if (!parent.isDirectory() && !parent.mkdirs()) {
					throw new IOException("Failed to create directory: " + parent.getAbsolutePath());
				}
				FileOutputStream fos = new FileOutputStream(newFile);
				int len;
				// read returns -1 at the end of the current entry, which ends the copy for that
				// entry.
				while ((len = zis.read(buffer)) > 0) {
					fos.write(buffer, 0, len);
				}
				fos.close();
				this.log.debug("New file extracted: " + newFile.getAbsolutePath());
				zipEntry = zis.getNextEntry();
			}
			zis.closeEntry();
			zis.close();
		} finally {
			// Closing twice does no harm after a normal close; errors here are ignored so they do
			// not replace an exception already in flight.
			if (zis != null) {
				try {
					zis.closeEntry();
					zis.close();
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * Resolves an entry against the destination and rejects any whose canonical path leaves it.
	 * Example: entry ../app.jar under /opt/pos/updatefolder resolves to /opt/pos/app.jar, which
	 * lacks the /opt/pos/updatefolder/ prefix, so IOException is thrown.
	 */
	public File newFile(File destinationDir, ZipEntry zipEntry) throws IOException {
		File destFile = new File(destinationDir, zipEntry.getName());

		String destDirPath = destinationDir.getCanonicalPath();
		String destFilePath = destFile.getCanonicalPath();

		// The trailing separator stops a sibling folder such as updatefolder2 from passing the
		// prefix test.
		if (!destFilePath.startsWith(destDirPath + File.separator)) {
			throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
		}

		return destFile;
	}

	/**
	 * Launches UpdateSupport.jar with the running jar path and the update folder as its two
	 * arguments. It then asks JavaFX to exit without waiting for the child process.
	 */
	private void executeExtractor(String fileToExeccuteAfterFinish) {
		try {
			File jarToExecute = new File(appHomeFullFolder + File.separator + "UpdateSupport.jar");
			if (jarToExecute.exists()) {
				String javaExecutable = this.getJavaExecutable();
				// Example command: java -jar /opt/pos/UpdateSupport.jar /opt/pos/app.jar
				// /opt/pos/updatefolder.
				String[] run = {javaExecutable, "-jar", jarToExecute.getAbsolutePath(), fileToExeccuteAfterFinish, this.appUpdateFullFolder};
				BaseLog.log("Running update with parameters: " + run[0] + " " + run[1] + " " + run[2] + " " + run[3] + " " + run[4]);
				this.log.debug("Running update with parameters: " + run[0] + " " + run[1] + " " + run[2] + " " + run[3] + " " + run[4]);
				Runtime.getRuntime().exec(run);
				Platform.exit();
			} else {
				BaseLog.log("Executable file not found: " + jarToExecute);
				// When the helper jar is missing, the user is told and the app keeps running
				// through the finish listener.
				Components.showSnackbarRed("UpdateSupport.jar is not found! Make sure it is in the same folder as this application and that is executable.", 120000L);
				this.updateFinishListener.handle(null);
			}

		} catch (Exception e) {
			BaseLog.log("Napaka: " + e.getLocalizedMessage());
			ErrorHandler.handle(e, false, true);
			this.updateFinishListener.handle(null);
		}
	}

	/**
	 * Get the preferred Java executable path for running update support.
	 * Falls back to "java" if preferred path is not set or not valid.
	 */
	private String getJavaExecutable() {
		try {
			DefaultProperties properties = DefaultProperties.getInstance();
			String preferredJavaPath = properties.getPreferredJavaPath();

			if (preferredJavaPath != null && !preferredJavaPath.trim().isEmpty()) {
				// Try to find the java executable in the preferred path
				String os = System.getProperty("os.name").toLowerCase();
				String javaExecutable = os.contains("win") ? "java.exe" : "java";
				// Example on Windows with preferred path C:\jdk: C:\jdk\bin\java.exe. Other OS
				// names use bin/java under the preferred path.
				String javaExePath = preferredJavaPath + File.separator + "bin" + File.separator + javaExecutable;
				File javaExe = new File(javaExePath);

				if (javaExe.exists() && javaExe.canExecute()) {
					log.info("Using preferred Java executable: {}", javaExePath);
					return javaExePath;
				}
			}
		} catch (Exception e) {
			log.warn("Could not use preferred Java path, falling back to system java", e);
		}

		// Fall back to system "java" command
		log.info("Using system Java executable: java");
		// The operating system resolves the bare command name when the process starts.
		return "java";
	}
}
