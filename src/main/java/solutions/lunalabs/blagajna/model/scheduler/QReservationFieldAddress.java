/*
 * Typed QueryDSL path for ReservationFieldAddress. All of its properties come from the QAddress
 * view held in _super: the address text fields, the two coordinate pairs, and the base timestamps,
 * guid and version. Because _super is built on this instance, each copied path still names a
 * property of this entity under this alias. So reservationFieldAddress.city.eq(...) filters the
 * address row itself.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.StringPath;

public class QReservationFieldAddress extends EntityPathBase<ReservationFieldAddress> {

    private static final long serialVersionUID = -11681436L;

    public static final QReservationFieldAddress reservationFieldAddress = new QReservationFieldAddress("reservationFieldAddress");

    /**
     * Has to be initialised before every field that copies from it. Moving it down would leave
     * those fields reading a null _super during construction.
     */
    public final solutions.lunalabs.blagajna.model.common.QAddress _super = new solutions.lunalabs.blagajna.model.common.QAddress(this);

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
     * Creates a root path whose alias is the given variable name, as the static instance above
     * does with reservationFieldAddress.
     */
    public QReservationFieldAddress(String variable) {
        super(ReservationFieldAddress.class, PathMetadataFactory.forVariable(variable));
    }

    /**
     * Takes the type and metadata from an existing path, so its alias and parent chain are reused.
     */
    public QReservationFieldAddress(Path<? extends ReservationFieldAddress> path) {
        super(path.getType(), path.getMetadata());
    }

    public QReservationFieldAddress(PathMetadata metadata) {
        super(ReservationFieldAddress.class, metadata);
    }

}
