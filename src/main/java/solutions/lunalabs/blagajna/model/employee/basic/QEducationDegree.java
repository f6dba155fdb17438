/*
 * Querydsl query type for EducationDegree that exposes its own name and active columns, plus the
 * identity, timestamp and version paths of the base model through _super.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

public class QEducationDegree extends EntityPathBase<EducationDegree> {

    private static final long serialVersionUID = 2101792483L;

    /**
     * Shared root instance with the variable name educationDegree, used when a query needs only
     * one alias for this entity.
     */
    public static final QEducationDegree educationDegree = new QEducationDegree("educationDegree");

    /**
     * Declared before the inherited aliases because their initializers dereference it, and
     * initializers run in textual order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath name = createString("name");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QEducationDegree(String variable) {
        super(EducationDegree.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type and metadata from an existing path, for example a property path reached from
     * another query type.
     */
    public QEducationDegree(Path<? extends EducationDegree> path) {
        super(path.getType(), path.getMetadata());
    }

    public QEducationDegree(PathMetadata metadata) {
        super(EducationDegree.class, metadata);
    }

}
