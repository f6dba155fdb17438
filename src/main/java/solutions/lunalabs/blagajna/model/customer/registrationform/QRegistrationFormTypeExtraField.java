/*
 * Supplies typed Querydsl paths for RegistrationFormTypeExtraField. Position and required are its
 * own columns. CreatedAt, customerField, customField, guid, updatedAt and version are taken from a
 * QRegistrationFormExtraFieldBase path built over the same type, metadata and inits. The
 * registrationFormType back-reference gets a nested QRegistrationFormType only when the PathInits
 * allow it. This keeps the two mutually referencing query types from building each other without
 * end.
 */
package solutions.lunalabs.blagajna.model.customer.registrationform;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.customer.customfields.QCustomField;
import solutions.lunalabs.hermes.enums.CustomerField;

/**
 * QRegistrationFormTypeExtraField is a Querydsl query type for RegistrationFormTypeExtraField
 */
@SuppressWarnings("all")
public class QRegistrationFormTypeExtraField extends EntityPathBase<RegistrationFormTypeExtraField> {
	private static final long serialVersionUID = 1252404209L;

	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * The default variable name for the type.
	 */
	public static final QRegistrationFormTypeExtraField registrationFormTypeExtraField = new QRegistrationFormTypeExtraField(
			"registrationFormTypeExtraField");

	/**
	 * Assigned in the constructor rather than in an initializer, because it needs the type,
	 * metadata and inits passed in. The inherited paths below are final fields without
	 * initializers, so each is copied from it afterwards.
	 */
	public final QRegistrationFormExtraFieldBase _super;

	// inherited
	public final DateTimePath<ZonedDateTime> createdAt;

	// inherited
	public final EnumPath<CustomerField> customerField;

	// inherited
	public final QCustomField customField;

	// inherited
	public final ComparablePath<UUID> guid;

	public final NumberPath<Integer> position = createNumber("position", Integer.class);

	public final QRegistrationFormType registrationFormType;

	public final BooleanPath required = createBoolean("required");

	// inherited
	public final DateTimePath<ZonedDateTime> updatedAt;

	// inherited
	public final NumberPath<Integer> version;

	public QRegistrationFormTypeExtraField(String variable) {
		this(RegistrationFormTypeExtraField.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QRegistrationFormTypeExtraField(Path<? extends RegistrationFormTypeExtraField> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QRegistrationFormTypeExtraField(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QRegistrationFormTypeExtraField(PathMetadata metadata, PathInits inits) {
		this(RegistrationFormTypeExtraField.class, metadata, inits);
	}

	public QRegistrationFormTypeExtraField(Class<? extends RegistrationFormTypeExtraField> type,
			PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Must run before the copies that follow, since they read its fields. Moving it later
		// would dereference a null _super and throw during construction.
		this._super = new QRegistrationFormExtraFieldBase(type, metadata, inits);
		this.createdAt = _super.createdAt;
		this.customerField = _super.customerField;
		this.customField = _super.customField;
		this.guid = _super.guid;
		// Null unless the inits mark registrationFormType as initialized. Any path chained through
		// it needs such inits, or it fails with NullPointerException.
		this.registrationFormType = inits.isInitialized("registrationFormType")
				? new QRegistrationFormType(forProperty("registrationFormType"), inits.get("registrationFormType"))
				: null;
		this.updatedAt = _super.updatedAt;
		this.version = _super.version;
	}

}
