/*
 * Typed query paths for InsertInstructionNaming, used to filter and sort its rows by fields such
 * as insertId, orderNumber and suffix without string names. It has no nested entity paths, so it
 * needs no path inits and each constructor hands its type and metadata straight to EntityPathBase.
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
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QInsertInstructionNaming is a Querydsl query type for InsertInstructionNaming.
 *
 */
public class QInsertInstructionNaming extends EntityPathBase<InsertInstructionNaming> {

	private static final long serialVersionUID = -229738205L;

	/**
	 * Default root path; "insertInstructionNaming" is the alias that queries built from it use.
	 */
	public static final QInsertInstructionNaming insertInstructionNaming = new QInsertInstructionNaming("insertInstructionNaming");

	/**
	 * Binds the BaseModel paths to this instance, so guid, createdAt, updatedAt and version below
	 * resolve as properties of this variable.
	 */
	public final QBaseModel _super = new QBaseModel(this);

	public final ComparablePath<java.util.UUID> cellDisplayId = createComparable("cellDisplayId", java.util.UUID.class);

	public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

	public final ComparablePath<java.util.UUID> guid = _super.guid;

	public final ComparablePath<java.util.UUID> insertId = createComparable("insertId", java.util.UUID.class);

	/**
	 * A number path, so it can be compared and sorted numerically in queries.
	 */
	public final NumberPath<Integer> orderNumber = createNumber("orderNumber", Integer.class);

	public final ComparablePath<java.util.UUID> subfieldCellDisplayId = createComparable("subfieldCellDisplayId", java.util.UUID.class);

	public final EnumPath<solutions.lunalabs.hermes.enums.SubfieldEnum> subfieldEnum = createEnum("subfieldEnum", solutions.lunalabs.hermes.enums.SubfieldEnum.class);

	public final StringPath suffix = createString("suffix");

	public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

	public final NumberPath<Integer> version = _super.version;

	public QInsertInstructionNaming(String variable) {
		super(InsertInstructionNaming.class, PathMetadataFactory.forVariable(variable));
	}

	public QInsertInstructionNaming(Path<? extends InsertInstructionNaming> path) {
		// Keeps the given path's runtime type, so a path over a subclass stays typed as that
		// subclass.
		super(path.getType(), path.getMetadata());
	}

	public QInsertInstructionNaming(PathMetadata metadata) {
		super(InsertInstructionNaming.class, metadata);
	}

}
