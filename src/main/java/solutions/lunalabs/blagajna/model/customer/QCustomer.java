/*
 * Querydsl query type for the Customer entity, giving each property a typed path for building
 * predicates and projections. Properties declared on the person superclass are not created again
 * but taken from a QPerson built over this same path, so customer.firstName and
 * customer._super.firstName are the same expression. Every constructor funnels into the last one,
 * which uses a PathInits to decide whether the bankAccount and image child paths are built.
 * Collection properties are list paths whose element types are their own query types.
 */
package solutions.lunalabs.blagajna.model.customer;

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

import solutions.lunalabs.blagajna.model.base.storage.QStoredFile;
import solutions.lunalabs.blagajna.model.common.QPerson;
import solutions.lunalabs.blagajna.model.company.ActiveCard;
import solutions.lunalabs.blagajna.model.company.QActiveCard;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.QObjectCustomField;
import solutions.lunalabs.blagajna.model.employee.basic.QBankAccount;
import solutions.lunalabs.blagajna.model.generic.data.NativeRowEntry;
import solutions.lunalabs.blagajna.model.generic.data.QNativeRowEntry;
import solutions.lunalabs.hermes.enums.Gender;

/**
 * QCustomer is a Querydsl query type for Customer
 */
@SuppressWarnings("all")
public class QCustomer extends EntityPathBase<Customer> {

	private static final long serialVersionUID = 999187519L;

	/**
	 * DIRECT2 asks for direct properties and their direct properties to be initialized, which is
	 * why bankAccount and image are built on the static root instance.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Default root alias named customer; it is built with INITS, so its bankAccount and image
	 * paths are non-null.
	 */
	public static final QCustomer customer = new QCustomer("customer");

	/**
	 * Passes this instance as the path, so the QPerson shares this customer's metadata and its
	 * fields resolve against the same root alias.
	 */
	public final solutions.lunalabs.blagajna.model.common.QPerson _super = new solutions.lunalabs.blagajna.model.common.QPerson(this);

	//inherited
	public final BooleanPath active = _super.active;

	public final StringPath activeCampaignId = createString("activeCampaignId");

	public final ListPath<ActiveCard, QActiveCard> activeCards = this.<ActiveCard, QActiveCard>createList("activeCards", ActiveCard.class, QActiveCard.class, PathInits.DIRECT2);

	public final BooleanPath activeSubscription = createBoolean("activeSubscription");

	//inherited
	public final StringPath apartment = _super.apartment;

	//inherited
	public final NumberPath<Double> apiLat = _super.apiLat;

	//inherited
	public final NumberPath<Double> apiLon = _super.apiLon;

	/**
	 * Null unless the PathInits given to the constructor covers bankAccount; dereferencing it on
	 * an instance built with narrower inits throws NullPointerException.
	 */
	public final QBankAccount bankAccount;

	public final StringPath birthCity = createString("birthCity");

	public final StringPath birthCountryCode = createString("birthCountryCode");

	public final NumberPath<Long> birthDay = createNumber("birthDay", Long.class);

	//inherited
	public final StringPath cadastralNumber = _super.cadastralNumber;

	//inherited
	public final StringPath city = _super.city;

	public final ListPath<solutions.lunalabs.blagajna.model.customer.Comment, QComment> comments = this.<Comment, QComment>createList("comments", solutions.lunalabs.blagajna.model.customer.Comment.class, QComment.class, PathInits.DIRECT2);

	public final NumberPath<Long> connectedToHepalAt = createNumber("connectedToHepalAt", Long.class);

	//inherited
	public final StringPath country = _super.country;

	//inherited
	public final StringPath countryCode = _super.countryCode;

	//inherited
	public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

	//inherited
	public final StringPath davcna = _super.davcna;

	public final StringPath f4gCode = createString("f4gCode");

	//inherited
	public final StringPath firstName = _super.firstName;

	public final NumberPath<Long> gdprAccepted = createNumber("gdprAccepted", Long.class);

	//inherited
	public final EnumPath<solutions.lunalabs.hermes.enums.Gender> gender = _super.gender;

	//inherited
	public final ComparablePath<java.util.UUID> guid = _super.guid;

	public final StringPath hepalLastname = createString("hepalLastname");

	public final StringPath hepalName = createString("hepalName");

	//inherited
	public final StringPath houseNumber = _super.houseNumber;

	public final StringPath identification = createString("identification");

	/**
	 * Like bankAccount, this is set only when the inits cover image, so check it for null on
	 * instances created with custom inits.
	 */
	public final QStoredFile image;

	//inherited
	public final StringPath kontakt1 = _super.kontakt1;

	//inherited
	public final StringPath kontakt2 = _super.kontakt2;

	//inherited
	public final StringPath lastName = _super.lastName;

	//inherited
	public final NumberPath<Double> latitude = _super.latitude;

	//inherited
	public final NumberPath<Double> longitude = _super.longitude;

	//inherited
	public final StringPath mail = _super.mail;

	public final NumberPath<Long> membershipFinish = createNumber("membershipFinish", Long.class);

	public final StringPath membershipIdentification = createString("membershipIdentification");

	/**
	 * Collection path over the customer's memberships; use any() for a condition on some element,
	 * or join with a QMembership to filter on each membership row.
	 */
	public final ListPath<Membership, QMembership> memberships = this.<Membership, QMembership>createList("memberships", Membership.class, QMembership.class, PathInits.DIRECT2);

	public final NumberPath<Long> membershipStart = createNumber("membershipStart", Long.class);

	public final ListPath<NativeRowEntry, QNativeRowEntry> nativeRowEntries = this.<NativeRowEntry, QNativeRowEntry>createList("nativeRowEntries", NativeRowEntry.class, QNativeRowEntry.class, PathInits.DIRECT2);

	public final BooleanPath notificationEmail = createBoolean("notificationEmail");

	public final BooleanPath notificationSms = createBoolean("notificationSms");

	public final ListPath<ObjectCustomField, QObjectCustomField> objectCustomFields = this.<ObjectCustomField, QObjectCustomField>createList("objectCustomFields", ObjectCustomField.class, QObjectCustomField.class, PathInits.DIRECT2);

	//inherited
	public final StringPath postCode = _super.postCode;

	//inherited
	public final StringPath propertyNumber = _super.propertyNumber;

	/**
	 * A list of plain strings, so each element is addressed through a StringPath rather than an
	 * entity query type.
	 */
	public final ListPath<String, StringPath> reservationTypes = this.<String, StringPath>createList("reservationTypes", String.class, StringPath.class, PathInits.DIRECT2);

	public final StringPath sepaStatementIdentification = createString("sepaStatementIdentification");

	public final NumberPath<Long> sepaStatementSignatureDate = createNumber("sepaStatementSignatureDate", Long.class);

	public final NumberPath<Integer> sequenceNo = createNumber("sequenceNo", Integer.class);

	public final ListPath<CustomerStatus, QCustomerStatus> statuses = this.<CustomerStatus, QCustomerStatus>createList("statuses", CustomerStatus.class, QCustomerStatus.class, PathInits.DIRECT2);

	//inherited
	public final StringPath street = _super.street;

	public final ListPath<SubscriptionContract, QSubscriptionContract> subscriptionContracts = this.<SubscriptionContract, QSubscriptionContract>createList("subscriptionContracts", SubscriptionContract.class, QSubscriptionContract.class, PathInits.DIRECT2);

	public final ListPath<Subscription, QSubscription> subscriptions = this.<Subscription, QSubscription>createList("subscriptions", Subscription.class, QSubscription.class, PathInits.DIRECT2);

	//inherited
	public final StringPath telefon = _super.telefon;

	//inherited
	public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

	//inherited
	public final NumberPath<Integer> version = _super.version;

	/**
	 * Builds a root path under the given variable name with the full INITS, the same way the
	 * static instance is built.
	 */
	public QCustomer(String variable) {
		this(Customer.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QCustomer(Path<? extends Customer> path) {
		// PathInits.getFor chooses the inits from this path's metadata and INITS, so which child
		// paths get built depends on where this path sits in a larger expression.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QCustomer(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	/**
	 * Lets a caller choose which child paths to initialize; for example, PathInits built with only
	 * "bankAccount" leaves image null.
	 */
	public QCustomer(PathMetadata metadata, PathInits inits) {
		this(Customer.class, metadata, inits);
	}

	/**
	 * Calls super first so that forProperty can append property names to this path. The two child
	 * paths are then built: bankAccount receives its own share of the inits from inits.get, while
	 * image receives no inits.
	 */
	public QCustomer(Class<? extends Customer> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		this.bankAccount = inits.isInitialized("bankAccount") ? new QBankAccount(forProperty("bankAccount"), inits.get("bankAccount")) : null;
		this.image = inits.isInitialized("image") ? new QStoredFile(forProperty("image")) : null;
	}

}
