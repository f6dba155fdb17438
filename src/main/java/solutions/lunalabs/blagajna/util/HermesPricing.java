/*
 * Table of per-feature price constants with no logic attached. Some features pair an int batch
 * size with a double price per batch, and others add per-employee or per-item rates next to a base
 * price. All prices are doubles, so any sum of them carries binary floating-point rounding.
 */
package solutions.lunalabs.blagajna.util;

public class HermesPricing {

	public static final double POS = 18d;
	/**
	 * Batch size and batch price go together: a size of 500 here is matched by a batch price of 1.
	 */
	public static final int POS_INVOICE_BATCH_SIZE = 500;
	public static final double POS_INVOICE_BATCH_PRICE = 1d;

	public static final double OFFERS = 34d;
	public static final double OFFER_TO_PROJECT = 19d;

	public static final double LIBRARY = 3d;
	public static final int LIBRARY_ELEMENT_BATCH_SIZE = 1_000;
	public static final double LIBRARY_ELEMENT_BATCH_PRICE = 2d;

	public static final double CUSTOMERS = 15d;
	public static final int CUSTOMERS_ALL_BATCH_SIZE = 500;
	public static final double CUSTOMERS_ALL_BATCH_PRICE = 4d;
	/**
	 * Customers with a subscription use a much smaller batch, 50 against 500, at the same batch
	 * price of 4.
	 */
	public static final int CUSTOMERS_WITH_SUBSCRIPTION_BATCH_SIZE = 50;
	public static final double CUSTOMERS_WITH_SUBSCRIPTION_BATCH_PRICE = 4d;

	public static final double HEPAL = 19d;

	public static final double SCHEDULER = 20d;

	public static final double GROUPS = 10d;
	public static final double GROUPS_WITH_CUSTOMERS = 3d;
	public static final double GROUPS_PER_EMPLOYEE = 0.2d;

	public static final double EMPLOYEES = 3d;
	public static final double EMPLOYEES_PER_EMPLOYEE = 1d;

	public static final double PROJECTS = 15d;

	public static final double WORK_ORDERS = 15d;
	public static final double WORK_ORDERS_PER_EMPLOYEE = 2d;

	public static final double CONSTRUCTION = 15d;
	public static final double CONSTRUCTION_PER_DAILY_CONSTRUCTION_DIARY = 0.3d;
	public static final double WORK_TIMES = 2d;
	public static final double WORK_TIMES_PER_EMPLOYEE = 2d;

	public static final double COMPANIES = 9d;
	public static final double STOCK = 12d;

	public static final double LIVE_SUPPORT = 59d;
	public static final double REMINDERS = 5d;
	/**
	 * Small fractional rates such as 0.04 are not exactly representable as double, so totals built
	 * from them should be rounded before display.
	 */
	public static final double SMS = 0.04d;
	public static final double HEPAL_STRIPE_PRICING = 0.01d;
	public static final double ACCESS_CONTROL = 20d;

	public static final double MEDIA_STORAGE = 2.5d;
	public static final double MEDIA_STORAGE_ARCHIVE = 0.7d;

	public static final double PROCESSES = 8d;
	public static final double CRM = 4.0d;

	public static final double FIXED_ASSETS = 4.0d;
	public static final double TRANSPORTATION = 35.0d;

	public static final double DELIVERY = 0.025d;

	public static final double SMART_CONSOLE_PER_SMART_CONSOLE = 9d;

}
