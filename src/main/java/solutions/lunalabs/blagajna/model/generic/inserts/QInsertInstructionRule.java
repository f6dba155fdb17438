/*
 * Querydsl query type that exposes each persisted property of InsertInstructionRule as a typed
 * path, so queries name fields through objects instead of strings. Inherited base-model properties
 * are not built again; they are read from a QBaseModel made on this same path, so both names give
 * one path object. The constructors differ only in how the path is supplied: a variable alias, an
 * existing path, or ready metadata.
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
 * QInsertInstructionRule is a Querydsl query type for InsertInstructionRule
 */
public class QInsertInstructionRule extends EntityPathBase<InsertInstructionRule> {

    private static final long serialVersionUID = 317217367L;

    /**
     * Shared default instance aliased insertInstructionRule; a query that uses this entity twice,
     * as in a self-join, needs a second instance with another variable name.
     */
    public static final QInsertInstructionRule insertInstructionRule = new QInsertInstructionRule("insertInstructionRule");

    public final QBaseModel _super = new QBaseModel(this);

    public final ComparablePath<java.util.UUID> cellDisplayId = createComparable("cellDisplayId", java.util.UUID.class);

    public final StringPath cellDisplayLabel = createString("cellDisplayLabel");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final ComparablePath<java.util.UUID> subfieldCellDisplayId = createComparable("subfieldCellDisplayId", java.util.UUID.class);

    public final EnumPath<solutions.lunalabs.hermes.enums.SubfieldEnum> subfieldEnum = createEnum("subfieldEnum", solutions.lunalabs.hermes.enums.SubfieldEnum.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QInsertInstructionRule(String variable) {
        super(InsertInstructionRule.class, PathMetadataFactory.forVariable(variable));
    }

    public QInsertInstructionRule(Path<? extends InsertInstructionRule> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * This is the form QGenericEntityInsertQuotation uses with forProperty metadata, so a nested
     * rule's paths render under the parent quotation's alias.
     */
    public QInsertInstructionRule(PathMetadata metadata) {
        super(InsertInstructionRule.class, metadata);
    }

}
