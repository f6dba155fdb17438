/*
 * Describes TemporaryAddress as Querydsl paths. TemporaryAddress adds no fields, so every path
 * here is copied from the QAddress in _super. Because _super is built on this object, each address
 * and base-model property resolves against the temporaryAddress root. The constructors differ only
 * in how the root's type and metadata are supplied.
 */
package solutions.lunalabs.blagajna.model.common;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QTemporaryAddress is a Querydsl query type for TemporaryAddress
 */
public class QTemporaryAddress extends EntityPathBase<TemporaryAddress> {

    private static final long serialVersionUID = -1471330921L;

    /**
     * Shared default instance using the variable temporaryAddress; a second, independent alias
     * needs its own instance.
     */
    public static final QTemporaryAddress temporaryAddress = new QTemporaryAddress("temporaryAddress");

    /**
     * Must precede the inherited fields, whose initializers read it; built with this as parent so
     * its paths belong to this root.
     */
    public final QAddress _super = new QAddress(this);

    //inherited
    public final StringPath apartment = _super.apartment;

    //inherited
    public final NumberPath<Double> apiLat = _super.apiLat;

    //inherited
    public final NumberPath<Double> apiLon = _super.apiLon;

    //inherited
    public final StringPath cadastralNumber = _super.cadastralNumber;

    //inherited
    public final StringPath city = _super.city;

    //inherited
    public final StringPath country = _super.country;

    //inherited
    public final StringPath countryCode = _super.countryCode;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> createdAt = _super.createdAt;

    //inherited
    public final ComparablePath<java.util.UUID> guid = _super.guid;

    //inherited
    public final StringPath houseNumber = _super.houseNumber;

    //inherited
    public final NumberPath<Double> latitude = _super.latitude;

    //inherited
    public final NumberPath<Double> longitude = _super.longitude;

    //inherited
    public final StringPath postCode = _super.postCode;

    //inherited
    public final StringPath propertyNumber = _super.propertyNumber;

    //inherited
    public final StringPath street = _super.street;

    //inherited
    public final DateTimePath<java.time.ZonedDateTime> updatedAt = _super.updatedAt;

    //inherited
    public final NumberPath<Integer> version = _super.version;

    /**
     * Starts a root path from a bare variable name, as the static instance does.
     */
    public QTemporaryAddress(String variable) {
        super(TemporaryAddress.class, PathMetadataFactory.forVariable(variable));
    }

    public QTemporaryAddress(Path<? extends TemporaryAddress> path) {
        super(path.getType(), path.getMetadata());
    }

    /**
     * Used when the path sits under another one, such as a property of a joined entity, with the
     * type fixed to TemporaryAddress.
     */
    public QTemporaryAddress(PathMetadata metadata) {
        super(TemporaryAddress.class, metadata);
    }

}
