package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.reports.CsvResponse;

/**
 * Service for obtaining a generated work time csv file for the given time range.
 */
public class GetGeneratedCsvForWorktime extends GetSyncer<CsvResponse> {

	/**
	 * The bounds are primitive longs, so both values must always be given, with no null allowed.
	 */
	private final long start;
	private final long finish;

	public GetGeneratedCsvForWorktime(long start, long finish) {
		this.start = start;
		this.finish = finish;
	}

	@Override
	protected String getUrlExtension() {
		// The bounds appear in the path in order start then finish, for example ".../100/200".
		return "csv/create_work_time_csv/" + start + "/" + finish;
	}
}
