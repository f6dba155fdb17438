/*
 * Maps each persistent property of RegistrationFormType to a typed Querydsl path, so queries can
 * filter, sort and join on form types without string property names. Simple columns become
 * boolean, string and enum paths. The four BaseModel properties are read from the _super path, so
 * they resolve against this same entity alias. The extraFields collection is a list path whose
 * elements are QRegistrationFormTypeExtraField. Every constructor funnels into the three-argument
 * one, which uses the PathInits to decide whether product gets a nested path or stays null.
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
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.pos.QProduct;
import solutions.lunalabs.hermes.enums.RegistrationFormEntityType;

/**
 * QRegistrationFormType is a Querydsl query type for RegistrationFormType
 */
@SuppressWarnings("all")
public class QRegistrationFormType extends EntityPathBase<RegistrationFormType> {
	private static final long serialVersionUID = -1989315129L;
	/**
	 * Default initialisation for root instances. The static registrationFormType instance and the
	 * String constructor both pass it on, so product is built for them.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * The default variable name for the type.
	 */
	public static final QRegistrationFormType registrationFormType = new QRegistrationFormType("registrationFormType");

	/**
	 * Wraps this path rather than a new variable, so createdAt, guid, updatedAt and version below
	 * address the same alias as the rest of this query type.
	 */
	public final QBaseModel _super = new QBaseModel(this);

	public final BooleanPath active = createBoolean("active");

	// inherited
	public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

	public final EnumPath<RegistrationFormEntityType> entityType = createEnum("entityType",
			RegistrationFormEntityType.class);

	/**
	 * The element paths are created only when the list is used. Because of that, building this
	 * type does not immediately build QRegistrationFormTypeExtraField, whose registrationFormType
	 * path points back here.
	 */
	public final ListPath<RegistrationFormTypeExtraField, QRegistrationFormTypeExtraField> extraFields = this.<RegistrationFormTypeExtraField, QRegistrationFormTypeExtraField> createList(
			"extraFields", RegistrationFormTypeExtraField.class, QRegistrationFormTypeExtraField.class,
			PathInits.DIRECT2);

	// inherited
	public final ComparablePath<UUID> guid = _super.guid;

	public final StringPath name = createString("name");

	/**
	 * Null whenever the inits do not mark product as initialized. Chaining a query through it then
	 * throws NullPointerException, so build the instance with inits that include product.
	 */
	public final QProduct product;

	public final StringPath publicUrl = createString("publicUrl");

	public final StringPath shortenPublicUrl = createString("shortenPublicUrl");

	// inherited
	public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

	public final BooleanPath urlActive = createBoolean("urlActive");

	// inherited
	public final NumberPath<Integer> version = _super.version;

	public QRegistrationFormType(String variable) {
		this(RegistrationFormType.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	/**
	 * Reuses another path's type and metadata, so the new instance addresses the same alias. The
	 * inits are looked up from that metadata, with INITS as the fallback.
	 */
	public QRegistrationFormType(Path<? extends RegistrationFormType> path) {
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QRegistrationFormType(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QRegistrationFormType(PathMetadata metadata, PathInits inits) {
		this(RegistrationFormType.class, metadata, inits);
	}

	public QRegistrationFormType(Class<? extends RegistrationFormType> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Product receives only the sub-inits stored under "product", which limits how deep its
		// own associations are built.
		this.product = inits.isInitialized("product") ? new QProduct(forProperty("product"), inits.get("product"))
				: null;
	}

}
