/*
 * Decides, per place, which weekdays a week scheduler shows and which hours it covers, using the
 * week scheduler settings held by the module settings session. A null place GUID selects the
 * global day visibility and the default start and end hours. Any other GUID uses the first place
 * setting with an equal GUID. Missing settings fall back to showing the day and to hours 0 through
 * 23.
 */
package solutions.lunalabs.blagajna.infrastructure.util;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.model.base.administration.DayVisibilityDto;
import solutions.lunalabs.hermes.model.base.administration.WeekPlaceSettingDto;
import solutions.lunalabs.hermes.model.base.administration.WeekSchedulerSettingsDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class SchedulerSettingsHelper {

	/**
	 * Read once when the helper is constructed and never re-read, so a helper only sees the
	 * settings that existed at its construction; it may be null, which every method checks.
	 */
	private WeekSchedulerSettingsDto weekSchedulerSettings = ModuleSettingsSession.getInstance().getWeekSchedulerSettings();

	public boolean showDay(int day, UUID placeGuid) {
		if (placeGuid == null) {
			if (weekSchedulerSettings != null && weekSchedulerSettings.getDayVisibility() != null) {
				return checkDay(weekSchedulerSettings.getDayVisibility(), day);
			}

			return true;
		}

		// A place with no matching entry does not fall back to the global day visibility; the day
		// is simply shown.
		if (weekSchedulerSettings != null && weekSchedulerSettings.getWeekPlaceSettings() != null) {
			for (WeekPlaceSettingDto ps : weekSchedulerSettings.getWeekPlaceSettings()) {
				if (placeGuid.equals(ps.getPlaceGuid())) {
					if (ps.getDayVisibility() != null) {
						return checkDay(ps.getDayVisibility(), day);
					}

					return true;
				}
			}
		}

		return true;
	}

	/**
	 * Day numbers run 1 = Sunday, 2 = Monday, through 7 = Saturday; each flag is passed to
	 * BooleanUtils.isTrueOrNull, and any number outside 1..7 (for example 0 or 8) returns false.
	 */
	private boolean checkDay(DayVisibilityDto dayVisibility, int day) {
		if (day == 2) {
			return BooleanUtils.isTrueOrNull(dayVisibility.getMonday());
		} else if (day == 3) {
			return BooleanUtils.isTrueOrNull(dayVisibility.getTuesday());
		} else if (day == 4) {
			return BooleanUtils.isTrueOrNull(dayVisibility.getWednesday());
		} else if (day == 5) {
			return BooleanUtils.isTrueOrNull(dayVisibility.getThursday());
		} else if (day == 6) {
			return BooleanUtils.isTrueOrNull(dayVisibility.getFriday());
		} else if (day == 7) {
			return BooleanUtils.isTrueOrNull(dayVisibility.getSaturday());
		} else if (day == 1) {
			return BooleanUtils.isTrueOrNull(dayVisibility.getSunday());
		}

		return false;
	}

	/**
	 * A listed place without a start hour, or a place that is not listed, gets 0 rather than the
	 * global default start.
	 */
	public int startingHour(UUID placeGuid) {
		if (placeGuid == null) {
			return weekSchedulerSettings != null && weekSchedulerSettings.getDefaultStart() != null ? weekSchedulerSettings.getDefaultStart() : 0;
		}

		if (weekSchedulerSettings != null && weekSchedulerSettings.getWeekPlaceSettings() != null) {
			for (WeekPlaceSettingDto ps : weekSchedulerSettings.getWeekPlaceSettings()) {
				if (placeGuid.equals(ps.getPlaceGuid())) {
					return ps.getStartHour() != null ? ps.getStartHour() : 0;
				}
			}
		}

		return 0;
	}

	/**
	 * Mirrors startingHour with 23 as the fallback; for example, a place entry whose end hour is
	 * null yields 23 even when the global default end is 20.
	 */
	public int endingHour(UUID placeGuid) {
		if (placeGuid == null) {
			return weekSchedulerSettings != null && weekSchedulerSettings.getDefaultEnd() != null ? weekSchedulerSettings.getDefaultEnd() : 23;
		}

		if (weekSchedulerSettings != null && weekSchedulerSettings.getWeekPlaceSettings() != null) {
			for (WeekPlaceSettingDto ps : weekSchedulerSettings.getWeekPlaceSettings()) {
				if (placeGuid.equals(ps.getPlaceGuid())) {
					return ps.getEndHour() != null ? ps.getEndHour() : 23;
				}
			}
		}

		return 23;
	}
}
