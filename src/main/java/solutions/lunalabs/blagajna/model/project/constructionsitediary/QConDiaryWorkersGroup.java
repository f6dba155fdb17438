/*
 * Exposes the ConDiaryWorkersGroup entity as a typed Querydsl path, with an active flag, several
 * Integer count paths and the QBaseModel base columns. With no entity references, its constructors
 * pass type and metadata directly to EntityPathBase without PathInits.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QConDiaryWorkersGroup is a Querydsl query type for ConDiaryWorkersGroup
 */
public class QConDiaryWorkersGroup extends EntityPathBase<ConDiaryWorkersGroup> {

    private static final long serialVersionUID = 120239026L;

    public static final QConDiaryWorkersGroup conDiaryWorkersGroup = new QConDiaryWorkersGroup("conDiaryWorkersGroup");

    /**
     * Must precede createdAt, guid, updatedAt and version, which read its paths while fields are
     * initialized.
     */
    public final QBaseModel _super = new QBaseModel(this);

    /**
     * BooleanPath offers isTrue() and isFalse() for filtering on this flag.
     */
    public final BooleanPath active = createBoolean("active");

    /**
     * Integer paths can be combined in expressions, for example constructionWork.add(craftWork)
     * adds both counts within the query.
     */
    public final NumberPath<Integer> constructionWork = createNumber("constructionWork", Integer.class);

    public final NumberPath<Integer> craftWork = createNumber("craftWork", Integer.class);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final NumberPath<Integer> installationWork = createNumber("installationWork", Integer.class);

    public final NumberPath<Integer> leadership = createNumber("leadership", Integer.class);

    /**
     * Like the other counts, an Integer path, so sum() or goe() comparisons are numeric.
     */
    public final NumberPath<Integer> otherWork = createNumber("otherWork", Integer.class);

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QConDiaryWorkersGroup(String variable) {
        super(ConDiaryWorkersGroup.class, PathMetadataFactory.forVariable(variable));
    }

    public QConDiaryWorkersGroup(Path<? extends ConDiaryWorkersGroup> path) {
        // Reuses the type and metadata of the given path, keeping its alias and parent.
        super(path.getType(), path.getMetadata());
    }

    public QConDiaryWorkersGroup(PathMetadata metadata) {
        super(ConDiaryWorkersGroup.class, metadata);
    }

}
