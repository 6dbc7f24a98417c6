package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.UserTagMo;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls; the stand-in server
 * answers it.
 */
@FeignClient(name = "organize", contextId = "organizeTagApi")
public interface TagApi {

    @PostMapping("/organize/tag/getUsersByTagIds")
    BaseResult<List<UserTagMo>> getUsersByTagIds(@RequestBody DepAndTagsPojo depAndTagsPojo);

    @PostMapping("/organize/tag/getUsersTagByUserId")
    BaseResult<List<UserTagMo>> getUsersTagByUserId(@RequestParam("userId") Integer userId);
}
