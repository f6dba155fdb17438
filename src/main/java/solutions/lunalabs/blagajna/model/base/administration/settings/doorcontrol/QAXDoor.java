package solutions.lunalabs.blagajna.model.base.administration.settings.doorcontrol;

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

import javax.annotation.processing.Generated;

import solutions.lunalabs.blagajna.model.QBaseModel;

/**
 * QAXDoor is a Querydsl query type for AXDoor
 */
@SuppressWarnings("this-escape")
@Generated("com.querydsl.codegen.DefaultEntitySerializer")
public class QAXDoor extends EntityPathBase<AXDoor> {

    private static final long serialVersionUID = -278486227L;

    public static final QAXDoor aXDoor = new QAXDoor("aXDoor");

    public final QBaseModel _super = new QBaseModel(this);

    //inherited
    public final DateTimePath<ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<UUID> guid = _super.guid;

    public final StringPath localIpAddress = createString("localIpAddress");

    public final StringPath password = createString("password");

    public final StringPath title = createString("title");

    //inherited
    public final DateTimePath<ZonedDateTime> updatedAt = _super.updatedAt;

    public final StringPath user = createString("user");

    //inherited
    public final NumberPath<Integer> version = _super.version;

    public QAXDoor(String variable) {
        super(AXDoor.class, PathMetadataFactory.forVariable(variable));
    }

    public QAXDoor(Path<? extends AXDoor> path) {
        super(path.getType(), path.getMetadata());
    }

    public QAXDoor(PathMetadata metadata) {
        super(AXDoor.class, metadata);
    }

}
