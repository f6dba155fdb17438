/*
 * Exposes the ConDiaryOtherMachine entity as a typed Querydsl path, with a name, a conDiary link
 * and the QBaseModel base columns. Each constructor ends in the three-argument one, which sets up
 * EntityPathBase and then creates conDiary only when the inits mark it.
 */
package solutions.lunalabs.blagajna.model.project.constructionsitediary;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.ZonedDateTime;
import java.util.UUID;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QConDiaryOtherMachine is a Querydsl query type for ConDiaryOtherMachine
 */
public class QConDiaryOtherMachine extends EntityPathBase<ConDiaryOtherMachine> {

    private static final long serialVersionUID = 831745023L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root instance built from a variable, so it receives the DIRECT2 inits and a non-null
     * conDiary.
     */
    public static final QConDiaryOtherMachine conDiaryOtherMachine = new QConDiaryOtherMachine("conDiaryOtherMachine");

    /**
     * Built on this same path, so inherited fields such as guid resolve to properties of this
     * entity, not of a separate alias.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final QConDiary conDiary;

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    /**
     * The property name passed to createString must match the entity's field name for the query to
     * resolve.
     */
    public final StringPath name = createString("name");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QConDiaryOtherMachine(String variable) {
        this(ConDiaryOtherMachine.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QConDiaryOtherMachine(Path<? extends ConDiaryOtherMachine> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QConDiaryOtherMachine(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QConDiaryOtherMachine(PathMetadata metadata, PathInits inits) {
        this(ConDiaryOtherMachine.class, metadata, inits);
    }

    public QConDiaryOtherMachine(Class<? extends ConDiaryOtherMachine> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // With inits that omit conDiary the field is null; callers navigating to the diary need
        // inits that include it.
        this.conDiary = inits.isInitialized("conDiary") ? new QConDiary(forProperty("conDiary"), inits.get("conDiary")) : null;
    }

}
