/*
 * Provides typed query paths over MerskaEnota entities: an active flag, one string column, and the
 * base-model fields shared with the embedded QBaseModel.
 */
package solutions.lunalabs.blagajna.model.pos;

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

/**
 * QMerskaEnota is a Querydsl query type for MerskaEnota
 */
public class QMerskaEnota extends EntityPathBase<MerskaEnota> {

    private static final long serialVersionUID = -1401433637L;

    /**
     * The shared root is named merskaEnota1 because the string path below already uses the name
     * merskaEnota, and a class cannot have two fields with the same name. The alias string uses
     * the same adjusted name.
     */
    public static final QMerskaEnota merskaEnota1 = new QMerskaEnota("merskaEnota1");

    /**
     * Declared before createdAt, guid, updatedAt and version, whose initializers copy paths out of
     * it.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final BooleanPath active = createBoolean("active");

    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final StringPath merskaEnota = createString("merskaEnota");

    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QMerskaEnota(String variable) {
        super(MerskaEnota.class, PathMetadataFactory.forVariable(variable));
    }

    public QMerskaEnota(Path<? extends MerskaEnota> path) {
        super(path.getType(), path.getMetadata());
    }

    public QMerskaEnota(PathMetadata metadata) {
        super(MerskaEnota.class, metadata);
    }

}
