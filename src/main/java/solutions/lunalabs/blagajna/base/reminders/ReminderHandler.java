/*
 * Schedules reminder pop-ups through one shared handler instance. refreshReminders cancels the
 * hourly setup timer and all ordinary reminder timers, then starts a new setup timer that fires at
 * once and every hour after, each time fetching upcoming reminders and starting one timer per
 * reminder at its start time. When a reminder timer fires, the work moves to the JavaFX thread and
 * opens a message window unless one for the same guid is already open. Remind-me-later timers
 * count a delay in minutes instead, are flagged so a plain refresh keeps them, and replace any
 * earlier timer for the same reminder.
 */
package solutions.lunalabs.blagajna.base.reminders;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import javafx.application.Platform;
import javafx.concurrent.WorkerStateEvent;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.reminders.reminders.remindermessage.ReminderMessagePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetIncomingReminders;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.model.reminder.ReminderDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

/**
 * Singleton implementation
 */
@Slf4j
public class ReminderHandler {

    private StackPane parentContainer;
    private SetupReminders setupReminders;
    /**
     * Holds every started reminder timer, from setup runs and from remind-me-later calls alike, so
     * they can be cancelled later.
     */
    private List<SingleReminder> singleReminders;

    /**
     * Key is reminder.guid, Value is reminder name
     */
    private HashMap<UUID, String> openReminderWindows;

    private static ReminderHandler INSTANCE;

    private ReminderHandler() {

    }

    /**
     * Creates the instance on first call and gives it empty collections; the nested timer tasks
     * reach these collections through INSTANCE directly.
     */
    public static ReminderHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ReminderHandler();
            INSTANCE.singleReminders = new ArrayList<>();
            INSTANCE.openReminderWindows = new HashMap<>();
        }
        return INSTANCE;
    }

    private static class SetupReminders {

        private Timer timer;
        private int hours;

        public SetupReminders(int hours) {
            this.timer = new Timer();
            this.hours = hours;
        }

        public void start() {
            // The first run has zero delay; the period is hours converted to milliseconds, so with
            // 1 hour it repeats every 3,600,000 ms.
            timer.scheduleAtFixedRate(new ScheduledRemindersSetupTask(hours), 0, hours * 60 * 60 * 1000);
        }

        public void stop() {
            timer.cancel();
        }

    }

    private static class ScheduledRemindersSetupTask extends TimerTask {

        private int hours;

        public ScheduledRemindersSetupTask(int hours) {
            this.hours = hours;
        }

        @Override
        public void run() {

            log.info("Starting reminders setup");

            // The same hours value is passed on to the fetch, matching the repeat period.
            GetIncomingReminders get = new GetIncomingReminders(hours);
            get.asyncWithHandler((WorkerStateEvent workerStateEvent) -> {
                // A null list means nothing to schedule; each returned reminder gets its own timer
                // and is recorded so closeReminderThreads can cancel it.
                if (get.getValue().getReminderDtos() != null) {
                    for (ReminderDto reminder : get.getValue().getReminderDtos()) {
                        SingleReminder singleReminder = new SingleReminder(reminder);
                        singleReminder.start();
                        INSTANCE.singleReminders.add(singleReminder);
                        log.info("Started timer for single reminder " + reminder.getName() + " at " + DateTimeUtil.formatTimestamp(reminder.getStartTime()));
                    }
                }
            });
        }
    }

    private static class SingleReminder {

        private Timer timer;
        private ReminderDto reminder;
        /**
         * Meaning depends on the constructor: an absolute epoch-millisecond time used by start, or
         * a delay in milliseconds used by startLater.
         */
        private Long activationTime;
        private Boolean isRemindLaterThread = false;

        public SingleReminder(ReminderDto reminder) {
            this.timer = new Timer();
            this.reminder = reminder;
            this.activationTime = reminder.getStartTime();
        }

        public SingleReminder(ReminderDto reminder, Integer inMinutes) {
            this.timer = new Timer();
            this.reminder = reminder;
            // Converted to a delay in milliseconds, e.g. 5 minutes gives 5 * 60 * 1000 = 300,000;
            // the long literals keep the product in long arithmetic.
            this.activationTime = inMinutes * 60l * 1000l;
        }

        public void start() {
            // java.util.Timer runs a task scheduled for a past date right away, so a reminder
            // whose start time has already passed shows immediately.
            timer.schedule(new SingleReminderTask(reminder), new Date(activationTime));
        }

        public void startLater() {
            // Flagging the timer lets closeReminderThreads(false) keep it when the ordinary
            // reminders are refreshed.
            isRemindLaterThread = true;
            timer.schedule(new SingleReminderTask(reminder), activationTime);
        }

        public void stop() {
            timer.cancel();
        }

    }

    private static class SingleReminderTask extends TimerTask {

        private ReminderDto reminder;

        public SingleReminderTask(ReminderDto reminder) {
            this.reminder = reminder;
        }

        @Override
        public void run() {
            // Timer tasks run on the timer's own thread, so opening the window and touching
            // openReminderWindows are moved onto the JavaFX application thread.
            Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    // A guid still in the map means its window is open, so a second firing for the
                    // same reminder is only logged and ignored.
                    if (INSTANCE.openReminderWindows.get(reminder.getGuid()) == null) {
                        log.info("Opening reminder message for reminder " + reminder.getName());
                        ReminderMessagePresenter reminderPresenter = new ReminderMessagePresenter();
                        reminderPresenter.setReminder(reminder);
                        // Closing the window removes the guid, so the reminder can open a window
                        // again later.
                        reminderPresenter.setAfterCloseListener(event -> INSTANCE.openReminderWindows.remove(reminder.getGuid()));
                        reminderPresenter.attachToView();

                        INSTANCE.openReminderWindows.put(reminder.getGuid(), reminder.getName());
                    }
                    else {
                        log.info("Window for reminder " + reminder.getName() + " already open. Ignoring.");
                    }
                }
            });
        }
    }

    public void setParentContainer(StackPane parentContainer) {
        this.parentContainer = parentContainer;
    }

    public void createRemindMeLater(ReminderDto reminder, Integer inMinutes) {
        // Cancels and drops every timer for this guid, flagged or not, so only the new delayed one
        // is left.
        stopThreadForReminder(reminder.getGuid());
        SingleReminder singleReminder = new SingleReminder(reminder, inMinutes);
        singleReminder.startLater();
        INSTANCE.singleReminders.add(singleReminder);
        log.info("Started timer (remindMeLater) for single reminder " + reminder.getName() + " in " + inMinutes + " minutes");
    }

    public void refreshReminders() {
        // Passing false keeps pending remind-me-later timers alive across the refresh.
        closeReminderThreads(false);
        setupReminders = new SetupReminders(1);
        setupReminders.start();
    }

    /**
     * Cancels the setup timer and each unflagged reminder timer, or every reminder timer when
     * includeRemindMeLaterThreads is true; a failure to stop one is logged and the loop goes on.
     */
    public void closeReminderThreads(Boolean includeRemindMeLaterThreads) {
        if (setupReminders != null) {
            try {
                log.info("Stopping main reminder thread");
                setupReminders.stop();
            } catch (Exception e) {
                log.info("Error stopping main reminder thread");
            }
        }

        if (singleReminders == null) {
            singleReminders = new ArrayList<>();
        }
        // Stopped timers are collected first and removed after the loop, since removing from the
        // list while iterating it with for-each would throw ConcurrentModificationException.
        List<SingleReminder> removedSingleReminders = new ArrayList<>();
        for (SingleReminder singleReminder : singleReminders) {
            try {
                if (includeRemindMeLaterThreads || !BooleanUtils.isTrue(singleReminder.isRemindLaterThread)) {
                    log.info("Stopping single reminder " + singleReminder.reminder.getName());
                    singleReminder.stop();
                    removedSingleReminders.add(singleReminder);
                }
            } catch (Exception e) {
                log.info("Error stopping single reminder " + singleReminder.reminder.getName());
            }
        }
        for (SingleReminder removed : removedSingleReminders) {
            singleReminders.remove(removed);
        }
    }

    /**
     * Matches by guid, so every timer held for one reminder is stopped, not just the first found.
     */
    public void stopThreadForReminder(UUID reminderId) {
        List<SingleReminder> removedSingleReminders = new ArrayList<>();
        for (SingleReminder singleReminder : singleReminders) {
            try {
                if (singleReminder.reminder.getGuid().equals(reminderId)) {
                    log.info("Stopping specific single reminder " + singleReminder.reminder.getName());
                    singleReminder.stop();
                    removedSingleReminders.add(singleReminder);
                }
            } catch (Exception e) {
                log.info("Error stopping single reminder " + singleReminder.reminder.getName());
            }

        }
        for (SingleReminder removed : removedSingleReminders) {
            singleReminders.remove(removed);
        }
    }
}
