/*
 * Provides typed Querydsl paths for building queries over Company entities, with the static
 * company instance as the default root alias. Fields that Company gets from its person base are
 * not created here but taken from the _super QPerson built on this same path, so company.city and
 * company._super.city refer to one property. The company's own scalar properties are created by
 * name with createString, createBoolean or createNumber. Four one-to-many collections are exposed
 * as ListPath fields whose element paths are QBankAccount, QCustomerCompanyConnection,
 * QNativeRowEntry and QObjectCustomField. The name strings become the property names in generated
 * queries, so they must match the entity's field names.
 */
package solutions.lunalabs.blagajna.model.company;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.common.QPerson;
import solutions.lunalabs.blagajna.model.customer.CustomerCompanyConnection;
import solutions.lunalabs.blagajna.model.customer.QCustomerCompanyConnection;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.QObjectCustomField;
import solutions.lunalabs.blagajna.model.employee.basic.BankAccount;
import solutions.lunalabs.blagajna.model.employee.basic.QBankAccount;
import solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry;
import solutions.lunalabs.blagajna.model.generic.data.QNativeRowEntry;
import solutions.lunalabs.hermes.enums.Gender;

/**
 * QCompany is a Querydsl query type for Company
 */
public class QCompany extends EntityPathBase<Company> {

	private static final long serialVersionUID = -1647460259L;

	/**
	 * Shared root whose variable is "company"; a query that needs Company twice, such as a self
	 * join, must construct a second instance with another variable name rather than reuse this
	 * one.
	 */
	public static final QCompany company = new QCompany("company");

	/**
	 * Built from this, so it shares this instance's metadata. Field initializers run after the
	 * superclass constructor has stored that metadata, which is why _super and the aliases below
	 * resolve against the right root.
	 */
	public final QPerson _super = new QPerson(this);

	//inherited
	public final BooleanPath active = _super.active;

	//inherited
	public final StringPath apartment = _super.apartment;

	//inherited
	public final NumberPath<Double> apiLat = _super.apiLat;

	//inherited
	public final NumberPath<Double> apiLon = _super.apiLon;

	/**
	 * Elements are reached through any() or get(index) on the list, for example
	 * company.bankAccounts.any().iban-style property access on QBankAccount; PathInits.DIRECT2 is
	 * the init setting handed to those element paths.
	 */
	public final ListPath<BankAccount, QBankAccount> bankAccounts =
			this.<BankAccount, QBankAccount>createList("bankAccounts", BankAccount.class,
					QBankAccount.class, PathInits.DIRECT2);

	public final StringPath businessDescriptorCode = createString("businessDescriptorCode");

	//inherited
	public final StringPath cadastralNumber = _super.cadastralNumber;

	//inherited
	public final StringPath city = _super.city;

	//inherited
	public final StringPath country = _super.country;

	//inherited
	public final StringPath countryCode = _super.countryCode;

	//inherited
	public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

	public final ListPath<CustomerCompanyConnection, QCustomerCompanyConnection> customerConnections =
			this.<CustomerCompanyConnection, QCustomerCompanyConnection>createList("customerConnections", CustomerCompanyConnection.class,
					QCustomerCompanyConnection.class, PathInits.DIRECT2);

	//inherited
	public final StringPath davcna = _super.davcna;

	public final BooleanPath davcniZavezanec = createBoolean("davcniZavezanec");

	public final StringPath financialUnit = createString("financialUnit");

	public final StringPath financialUnitCode = createString("financialUnitCode");

	//inherited
	public final StringPath firstName = _super.firstName;

	//inherited
	public final EnumPath<Gender> gender = _super.gender;

	//inherited
	public final ComparablePath<UUID> guid = _super.guid;

	//inherited
	public final StringPath houseNumber = _super.houseNumber;

	public final StringPath integrationId = createString("integrationId");

	public final BooleanPath isCustomer = createBoolean("isCustomer");

	public final BooleanPath isManufacturer = createBoolean("isManufacturer");

	public final BooleanPath isSupplier = createBoolean("isSupplier");

	/**
	 * kontakt1 and kontakt2 are taken from _super just like the inherited fields, so they are the
	 * person's paths and not separate company properties.
	 */
	public final StringPath kontakt1 = _super.kontakt1;

	public final StringPath kontakt2 = _super.kontakt2;

	//inherited
	public final StringPath lastName = _super.lastName;

	//inherited
	public final NumberPath<Double> latitude = _super.latitude;

	//inherited
	public final NumberPath<Double> longitude = _super.longitude;

	//inherited
	public final StringPath mail = _super.mail;

	public final StringPath maticnaStevilka = createString("maticnaStevilka");

	public final ListPath<NativeRowEntry, QNativeRowEntry> nativeRowEntries =
			this.<NativeRowEntry, QNativeRowEntry>createList("nativeRowEntries", NativeRowEntry.class,
					QNativeRowEntry.class, PathInits.DIRECT2);

	public final ListPath<ObjectCustomField, QObjectCustomField> objectCustomFields =
			this.<ObjectCustomField, QObjectCustomField>createList("objectCustomFields", ObjectCustomField.class,
					QObjectCustomField.class, PathInits.DIRECT2);

	//inherited
	public final StringPath postCode = _super.postCode;

	//inherited
	public final StringPath propertyNumber = _super.propertyNumber;

	/**
	 * Typed as Integer, so aggregate expressions such as sequence.max() produce Integer-typed
	 * results.
	 */
	public final NumberPath<Integer> sequence = createNumber("sequence", Integer.class);

	public final StringPath shortName = createString("shortName");

	//inherited
	public final StringPath street = _super.street;

	public final StringPath taxId = createString("taxId");

	//inherited
	public final StringPath telefon = _super.telefon;

	//inherited
	public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

	//inherited
	public final NumberPath<Integer> version = _super.version;

	/**
	 * Creates a root path with the given alias, for queries that need their own variable name.
	 */
	public QCompany(String variable) {
		super(Company.class, PathMetadataFactory.forVariable(variable));
	}

	/**
	 * Copies type and metadata from an existing path, so the new object addresses the same query
	 * element instead of starting a new root.
	 */
	public QCompany(Path<? extends Company> path) {
		super(path.getType(), path.getMetadata());
	}

	/**
	 * Used for nested access, as QPointOfInterest does when it builds owner with
	 * forProperty("owner").
	 */
	public QCompany(PathMetadata metadata) {
		super(Company.class, metadata);
	}

}
