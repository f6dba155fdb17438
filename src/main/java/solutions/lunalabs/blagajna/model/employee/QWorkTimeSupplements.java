/*
 * Provides a typed Querydsl query model for WorkTimeSupplements entities, so queries can refer to
 * its properties through path objects instead of strings. The static instance is the default query
 * root. The constructors build roots for other aliases, wrap existing paths, or take given
 * metadata. Inherited base-model properties are reached through the _super path, so they resolve
 * under this entity's alias.
 */
package solutions.lunalabs.blagajna.model.employee;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.hermes.enums.WorkTimeSupplementType;

@SuppressWarnings("ALL")
public class QWorkTimeSupplements extends EntityPathBase<WorkTimeSupplements> {

    private static final long serialVersionUID = 889369163L;

    /**
     * Default root with the alias "workTimeSupplements"; a query that needs the entity twice, such
     * as a self-join, needs a second instance with another alias.
     */
    public static final QWorkTimeSupplements workTimeSupplements = new QWorkTimeSupplements("workTimeSupplements");

    /**
     * Base-model paths built with this object as their parent, so createdAt, guid, updatedAt and
     * version below are scoped to this root.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    // inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * The path name "hours" must match the entity property name, or queries using it will fail to
     * resolve.
     */
    public final NumberPath<Float> hours = createNumber("hours", Float.class);

    public final EnumPath<WorkTimeSupplementType> supplementType = createEnum("supplementType", WorkTimeSupplementType.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    // inherited
    public final NumberPath<Integer> version = _super.version;

    public QWorkTimeSupplements(String variable) {
        super(WorkTimeSupplements.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes both type and metadata from an existing path, letting a typed path be used as this
     * model.
     */
    public QWorkTimeSupplements(Path<? extends WorkTimeSupplements> path) {
        super(path.getType(), path.getMetadata());
    }

    public QWorkTimeSupplements(PathMetadata metadata) {
        super(WorkTimeSupplements.class, metadata);
    }

}
