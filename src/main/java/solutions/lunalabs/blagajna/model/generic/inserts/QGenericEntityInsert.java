/*
 * Typed query paths for GenericEntityInsert, so queries can refer to its columns by field and not
 * by string name. The columns inherited from BaseModel (guid, createdAt, updatedAt, version) are
 * taken from the `_super` path, so they resolve against this same variable. Every constructor
 * passes through the three-argument one, which also decides whether the nested insertQuotation
 * path is built.
 */
package solutions.lunalabs.blagajna.model.generic.inserts;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.generic.inserts.entityinsertquotation.QGenericEntityInsertQuotation;

/**
 * QGenericEntityInsert is a Querydsl query type for GenericEntityInsert.
 *
 */
public class QGenericEntityInsert extends EntityPathBase<GenericEntityInsert> {

	private static final long serialVersionUID = 623816473L;

	/**
	 * Tells the constructors to build nested entity paths two levels deep, so a root instance
	 * builds insertQuotation ready to use.
	 */
	private static final PathInits INITS = PathInits.DIRECT2;

	/**
	 * Default root path; its variable name "genericEntityInsert" is the alias that appears in
	 * queries built from it.
	 */
	public static final QGenericEntityInsert genericEntityInsert = new QGenericEntityInsert("genericEntityInsert");

	public final QBaseModel _super = new QBaseModel(this);

	public final StringPath buttonLabel = createString("buttonLabel");

	public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

	public final ComparablePath<java.util.UUID> dataEntityId = createComparable("dataEntityId", java.util.UUID.class);

	public final ComparablePath<java.util.UUID> guid = _super.guid;

	public final QGenericEntityInsertQuotation insertQuotation;

	public final EnumPath<solutions.lunalabs.hermes.enums.InsertType> InsertType = createEnum("InsertType", solutions.lunalabs.hermes.enums.InsertType.class);

	public final StringPath title = createString("title");

	public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

	public final NumberPath<Integer> version = _super.version;

	public QGenericEntityInsert(String variable) {
		// Uses INITS, so a root built from a variable name always gets insertQuotation.
		this(GenericEntityInsert.class, PathMetadataFactory.forVariable(variable), INITS);
	}

	public QGenericEntityInsert(Path<? extends GenericEntityInsert> path) {
		// PathInits.getFor picks the inits from the path's own metadata, so a path reached through
		// a parent can end with a shallower set than a root.
		this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
	}

	public QGenericEntityInsert(PathMetadata metadata) {
		this(metadata, PathInits.getFor(metadata, INITS));
	}

	public QGenericEntityInsert(PathMetadata metadata, PathInits inits) {
		this(GenericEntityInsert.class, metadata, inits);
	}

	public QGenericEntityInsert(Class<? extends GenericEntityInsert> type, PathMetadata metadata, PathInits inits) {
		super(type, metadata, inits);
		// Left null when the inits do not name insertQuotation, so navigating it needs an instance
		// built with inits that include it.
		this.insertQuotation = inits.isInitialized("insertQuotation") ? new QGenericEntityInsertQuotation(forProperty("insertQuotation"), inits.get("insertQuotation")) : null;
	}

}
