/*
 * Works out which weekdays a reservation would fall on while its place is closed, checking the
 * start day and then each date its repeating rule produces. One calendar is advanced by a daily,
 * weekly or monthly walker, and each walker passes dates to a helper that records closed weekdays.
 * The result maps Calendar DAY_OF_WEEK values to empty strings, so it acts as an ordered set.
 */
package solutions.lunalabs.blagajna.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.enums.RepeatingType;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.RepeatingEvent;
import solutions.lunalabs.hermes.model.scheduler.ReservationDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

@Slf4j
public class SchedulerUtil {

	/**
	 * Weekdays appear in the order they are first met, with the start day first. Any repeating
	 * type other than DAYS or WEEKS is walked as monthly. With no repeating event, only the start
	 * day is checked.
	 */
	public static LinkedHashMap<Integer, String> getUnavailableWeekdays(ReservationDto reservation) {
		LinkedHashMap<Integer, String> unavailableWeekdaysMap = new LinkedHashMap<>();
		RepeatingEvent rep = reservation.getRepeatingEvent();
		GregorianCalendar calStart = new GregorianCalendar();
		calStart.setTimeInMillis(reservation.getStart());

		Integer selectedWeekday = calStart.get(GregorianCalendar.DAY_OF_WEEK);
		if (!placeWeekdayIsAvailable(reservation.getPlace(), selectedWeekday)) {
			unavailableWeekdaysMap.put(selectedWeekday, "");
		}
		if (reservation.getRepeatingEvent() != null) {
			if (reservation.getRepeatingEvent().getRepeatingType().equals(RepeatingType.DAYS)) {
				handleDailyRepeats(unavailableWeekdaysMap, calStart, rep, reservation.getPlace());
			} else if (reservation.getRepeatingEvent().getRepeatingType().equals(RepeatingType.WEEKS)) {
				handleWeeklyRepeats(unavailableWeekdaysMap, calStart, rep, reservation.getPlace());
			} else {
				handleMonthlyRepeats(unavailableWeekdaysMap, calStart, rep, reservation.getPlace());
			}

		}
		return unavailableWeekdaysMap;
	}

	/**
	 * Steps repeatingNumber days at a time, and with endDate set the loop ignores occurrences.
	 * tempTime is read before the first step, so the first pass is gated by the start time.
	 * Weekend dates skipped under ignoreWeekends still count toward occurrences. Example: start
	 * Monday, every 2 days, 3 occurrences checks Wednesday, Friday and Sunday.
	 */
	private static void handleDailyRepeats(LinkedHashMap<Integer, String> unavailableWeekdaysMap, GregorianCalendar calStart, RepeatingEvent rep, PlaceDto place) {
		Long tempTime = calStart.getTimeInMillis();
		calStart.add(Calendar.DAY_OF_YEAR, rep.getRepeatingNumber());
		int i = 0;
		while (rep.getEndDate() != null ? tempTime <= rep.getEndDate() :
				i < rep.getOccurrences()) {
			if (!(BooleanUtils.isTrue(rep.getIgnoreWeekends()) && (calStart.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calStart.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY))) {
				notePossibleUnavailability(unavailableWeekdaysMap, place, calStart);
			}
			calStart.add(Calendar.DAY_OF_YEAR, rep.getRepeatingNumber());
			tempTime = calStart.getTimeInMillis();
			i++;
		}
	}

	/**
	 * Walks day by day from the day after the start, and only days whose weekday flag is set are
	 * checked and counted toward occurrences.
	 */
	private static void handleWeeklyRepeats(LinkedHashMap<Integer, String> unavailableWeekdaysMap, GregorianCalendar calStart, RepeatingEvent rep, PlaceDto place) {
		calStart.add(Calendar.DAY_OF_YEAR, 1);
		Long tempTime = calStart.getTimeInMillis();
		int i = 0;
		while (rep.getEndDate() != null ? tempTime <= rep.getEndDate() : i < rep.getOccurrences()) {
			switch (calStart.get(Calendar.DAY_OF_WEEK)) {
				case Calendar.MONDAY:
					if (BooleanUtils.isTrue(rep.getMonday())) {
						notePossibleUnavailability(unavailableWeekdaysMap, place, calStart);
						i++;
					}
					break;
				case Calendar.TUESDAY:
					if (BooleanUtils.isTrue(rep.getTuesday())) {
						notePossibleUnavailability(unavailableWeekdaysMap, place, calStart);
						i++;
					}
					break;
				case Calendar.WEDNESDAY:
					if (BooleanUtils.isTrue(rep.getWednesday())) {
						notePossibleUnavailability(unavailableWeekdaysMap, place, calStart);
						i++;
					}
					break;
				case Calendar.THURSDAY:
					if (BooleanUtils.isTrue(rep.getThursday())) {
						notePossibleUnavailability(unavailableWeekdaysMap, place, calStart);
						i++;
					}
					break;
				case Calendar.FRIDAY:
					if (BooleanUtils.isTrue(rep.getFriday())) {
						notePossibleUnavailability(unavailableWeekdaysMap, place, calStart);
						i++;
					}
					break;
				case Calendar.SATURDAY:
					if (BooleanUtils.isTrue(rep.getSaturday())) {
						notePossibleUnavailability(unavailableWeekdaysMap, place, calStart);
						i++;
					}
					break;
				case Calendar.SUNDAY:
					if (BooleanUtils.isTrue(rep.getSunday())) {
						notePossibleUnavailability(unavailableWeekdaysMap, place, calStart);
						i++;
					}
					// Together with the day added below, skipping repeatingNumber - 1 weeks
					// resumes the walk on the Monday of the next repeat week. With every 2 weeks,
					// a Sunday moves to the Monday eight days later.
					calStart.add(Calendar.WEEK_OF_MONTH, rep.getRepeatingNumber() - 1);
					break;
			}
			calStart.add(Calendar.DATE, 1);
			tempTime = calStart.getTimeInMillis();
		}
	}

	/**
	 * The first date checked is one period after the start. Adding months clamps a day past the
	 * month's end, so Jan 31 plus one month gives February's last day, and later steps continue
	 * from that clamped day.
	 */
	private static void handleMonthlyRepeats(LinkedHashMap<Integer, String> unavailableWeekdaysMap, GregorianCalendar calStart, RepeatingEvent rep, PlaceDto place) {
		calStart.add(Calendar.MONTH, rep.getRepeatingNumber());
		Long tempTime = calStart.getTimeInMillis();
		int i = 0;
		while (rep.getEndDate() != null ? tempTime <= rep.getEndDate() : i < rep.getOccurrences()) {
			if (!(BooleanUtils.isTrue(rep.getIgnoreWeekends()) && (calStart.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calStart.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY))) {
				notePossibleUnavailability(unavailableWeekdaysMap, place, calStart);
			}
			calStart.add(Calendar.MONTH, rep.getRepeatingNumber());
			tempTime = calStart.getTimeInMillis();
			i++;
		}
	}

	private static void notePossibleUnavailability(LinkedHashMap<Integer, String> unavailableWeekdaysMap, PlaceDto place, GregorianCalendar cal) {
		if (!placeWeekdayIsAvailable(place, cal.get(Calendar.DAY_OF_WEEK))) {
			// A weekday already present is rewritten with the same value and keeps its first
			// position.
			unavailableWeekdaysMap.put(cal.get(Calendar.DAY_OF_WEEK), "");
		}
	}

	/**
	 * Numbers follow Calendar's DAY_OF_WEEK constants, from 1 for Sunday to 7 for Saturday. A null
	 * place or a number outside 1 to 7 counts as closed.
	 */
	public static Boolean placeWeekdayIsAvailable(PlaceDto place, Integer dayOfWeek) {
		if (place != null) {
			switch (dayOfWeek) {
				case 1:
					return BooleanUtils.isTrue(place.getOpenSunday());
				case 2:
					return BooleanUtils.isTrue(place.getOpenMonday());
				case 3:
					return BooleanUtils.isTrue(place.getOpenTuesday());
				case 4:
					return BooleanUtils.isTrue(place.getOpenWednesday());
				case 5:
					return BooleanUtils.isTrue(place.getOpenThursday());
				case 6:
					return BooleanUtils.isTrue(place.getOpenFriday());
				case 7:
					return BooleanUtils.isTrue(place.getOpenSaturday());
			}
		}
		return false;
	}
}
