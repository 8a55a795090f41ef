package servicemodules;

public class RemoteConfigService extends BaseService {
}
