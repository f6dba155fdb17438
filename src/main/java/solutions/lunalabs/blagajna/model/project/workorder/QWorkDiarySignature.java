/*
 * Exposes the WorkDiarySignature entity as Querydsl paths: the shared base-model fields plus the
 * signature text column. Because it has no associations, it uses no PathInits and each constructor
 * calls EntityPathBase directly.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QWorkDiarySignature is a Querydsl query type for WorkDiarySignature
 */
@SuppressWarnings("this-escape")
public class QWorkDiarySignature extends EntityPathBase<WorkDiarySignature> {

    private static final long serialVersionUID = 1421457243L;

    public static final QWorkDiarySignature workDiarySignature = new QWorkDiarySignature("workDiarySignature");

    /**
     * Must stay declared above the inherited fields, since their initializers read _super and run
     * in source order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    /**
     * Signature data is queried as a plain string path, so tests such as isNull, isEmpty or
     * equality compare the stored text.
     */
    public final StringPath signatureBase64 = createString("signatureBase64");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QWorkDiarySignature(String variable) {
        super(WorkDiarySignature.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Adopts the given path's runtime type and metadata, so a subtype path or an existing alias
     * can be wrapped without a new variable.
     */
    public QWorkDiarySignature(Path<? extends WorkDiarySignature> path) {
        super(path.getType(), path.getMetadata());
    }

    public QWorkDiarySignature(PathMetadata metadata) {
        super(WorkDiarySignature.class, metadata);
    }

}
