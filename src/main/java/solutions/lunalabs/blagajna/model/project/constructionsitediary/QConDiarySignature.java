/*
 * Exposes the ConDiarySignature entity as a typed Querydsl path with a signatureBase64 string and
 * the base columns from QBaseModel. It holds no entity references, so its constructors pass type
 * and metadata straight to EntityPathBase with no PathInits step.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QConDiarySignature is a Querydsl query type for ConDiarySignature
 */
public class QConDiarySignature extends EntityPathBase<ConDiarySignature> {

    private static final long serialVersionUID = 674062544L;

    public static final QConDiarySignature conDiarySignature = new QConDiarySignature("conDiarySignature");

    /**
     * Declared before the inherited fields because their initializers read from it in declaration
     * order.
     */
    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * A plain string path; predicates on it compare the stored text as given.
     */
    public final StringPath signatureBase64 = createString("signatureBase64");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QConDiarySignature(String variable) {
        super(ConDiarySignature.class, PathMetadataFactory.forVariable(variable));
    }

    public QConDiarySignature(Path<? extends ConDiarySignature> path) {
        // Takes type and metadata from the given path, so the new instance addresses the same
        // property as that path.
        super(path.getType(), path.getMetadata());
    }

    public QConDiarySignature(PathMetadata metadata) {
        super(ConDiarySignature.class, metadata);
    }

}
