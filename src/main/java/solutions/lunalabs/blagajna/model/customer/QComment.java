/*
 * Querydsl query type for Comment, giving typed paths for its string, boolean and number columns,
 * plus the inherited base columns taken from _super. The customer and userCreator relation paths
 * are created in the full constructor according to the PathInits received, and every other
 * constructor funnels into it.
 */
package solutions.lunalabs.blagajna.model.customer;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import solutions.lunalabs.blagajna.model.QBaseModel;
import solutions.lunalabs.blagajna.model.base.QUser;

/**
 * QComment is a Querydsl query type for Comment
 */
public class QComment extends EntityPathBase<Comment> {

    private static final long serialVersionUID = -976586274L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Named comment1 because the property path comment already uses the plain name.
     */
    public static final QComment comment1 = new QComment("comment1");

    /**
     * Declared ahead of the inherited fields, which read their paths from it during
     * initialization.
     */
    public final QBaseModel _super = new QBaseModel(this);

    public final StringPath comment = createString("comment");

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    public final QCustomer customer;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    public final BooleanPath isImportant = createBoolean("isImportant");

    public final NumberPath<Long> time = createNumber("time", Long.class);

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    public final QUser userCreator;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QComment(String variable) {
        this(Comment.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QComment(Path<? extends Comment> path) {
        // Adopts an existing path's type and metadata, letting PathInits.getFor pick the inits for
        // that position from INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QComment(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QComment(PathMetadata metadata, PathInits inits) {
        this(Comment.class, metadata, inits);
    }

    public QComment(Class<? extends Comment> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // A relation not marked initialized stays null. With DIRECT2 from the root,
        // comment1.customer exists along with QCustomer's own direct relations, while paths below
        // that are null.
        this.userCreator = inits.isInitialized("userCreator") ? new QUser(forProperty("userCreator"), inits.get("userCreator")) : null;
        this.customer = inits.isInitialized("customer") ? new QCustomer(forProperty("customer"), inits.get("customer")) : null;
    }
}
