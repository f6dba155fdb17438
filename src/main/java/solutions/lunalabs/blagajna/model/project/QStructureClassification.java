/*
 * Holds typed Querydsl paths for the StructureClassification entity, covering its subclassCode and
 * description strings and the BaseModel fields reached through _super. It has no association
 * paths. The three constructors differ only in where the path metadata comes from: a new root
 * variable, an existing path, or ready-made metadata.
 */
package solutions.lunalabs.blagajna.model.project;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStructureClassification is a Querydsl query type for StructureClassification
 */
public class QStructureClassification extends EntityPathBase<StructureClassification> {

    private static final long serialVersionUID = -769857867L;

    /**
     * Shared instance under the alias "structureClassification". Self-joins and subqueries over
     * the same entity need another instance with its own variable.
     */
    public static final QStructureClassification structureClassification = new QStructureClassification("structureClassification");

    public final solutions.lunalabs.blagajna.model.QBaseModel _super = new solutions.lunalabs.blagajna.model.QBaseModel(this);

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final StringPath description = createString("description");

    // inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath subclassCode = createString("subclassCode");

    // inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    // inherited
    public final NumberPath<Integer> version = _super.version;

    public QStructureClassification(String variable) {
        super(StructureClassification.class, PathMetadataFactory.forVariable(variable));
    }

    public QStructureClassification(Path<? extends StructureClassification> path) {
        // Takes the given path's own type and metadata, so this query type can stand for that path
        // inside a larger query.
        super(path.getType(), path.getMetadata());
    }

    public QStructureClassification(PathMetadata metadata) {
        super(StructureClassification.class, metadata);
    }

}
